/* Stand-in for the Lark share SDK's (obfuscated) web page object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;
import android.text.TextUtils;

import share.sdk.ShareExtras;

public class Zzz3Z3z_2 implements z3ZZ3_2.zz3_2 {
    /** Title. */
    public String Zz33z3z3;
    /** Description. */
    public String z33Z333Z;
    /** Page URL. */
    public String zZz3z;
    /** Thumbnail, JPEG bytes. */
    public byte[] Zzz3Z3z;

    @Override
    public int type() {
        return 3;
    }

    @Override
    public boolean checkArgs() {
        return !TextUtils.isEmpty(zZz3z);
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(ShareExtras.WEB_PAGE_TITLE_EXTRA, Zz33z3z3);
        bundle.putString(ShareExtras.AP_DESCRIPTION_EXTRA, z33Z333Z);
        bundle.putString(ShareExtras.WEB_PAGE_URL_EXTRA, zZz3z);
        bundle.putByteArray(ShareExtras.AP_THUMB_DATA_EXTRA, Zzz3Z3z);
    }
}
