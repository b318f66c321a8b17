/* Stand-in for the Lark share SDK's (obfuscated) image object (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public class z3ZzzZZZz3Z_2 implements z3ZZ3_2.zz3_2 {
    /** The image, JPEG bytes. */
    public byte[] zZz3z;

    @Override
    public int type() {
        return 2;
    }

    @Override
    public boolean checkArgs() {
        return zZz3z != null && zZz3z.length > 0;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putByteArray(ShareExtras.IMAGE_DATA_EXTRA, zZz3z);
    }
}
