/* Stand-in for the Lark share SDK's (obfuscated) share request holder (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

public class zZ3ZZzZ3Zz_2 {
    /** The request that carries one message. */
    public static class z3zZZ_2 extends BaseRequest {
        public z3ZZ3_2 zz3;

        @Override
        public boolean checkArgs() {
            return zz3 != null && zz3.checkArgs();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            zz3.toBundle(bundle);
        }
    }
}
