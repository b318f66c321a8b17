/* Stand-in for the Lark share SDK's (obfuscated) text object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;
import android.text.TextUtils;

import share.sdk.ShareExtras;

public class Zz33z3z3 implements z3ZZ3_2.zz3_2 {
    /** The text. */
    public String zZz3z;

    @Override
    public int type() {
        return 1;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(zZz3z);
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(ShareExtras.TEXT_OBJECT_TEXT_EXTRA, zZz3z);
    }
}
