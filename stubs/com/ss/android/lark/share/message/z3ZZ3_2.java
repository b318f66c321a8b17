/* Stand-in for the Lark share SDK's (obfuscated) message, holding one media object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public class z3ZZ3_2 {
    /** The media object: text, image or web page. */
    public interface zz3_2 {
        int type();

        boolean checkArgs();

        void toBundle(Bundle bundle);
    }

    public zz3_2 Zz33z3z3;

    public boolean checkArgs() {
        return Zz33z3z3 != null && Zz33z3z3.checkArgs();
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt(ShareExtras.COMMAND_TYPE_EXTRA, Zz33z3z3.type());
        Zz33z3z3.toBundle(bundle);
    }
}
