/* Stand-in for the Lark share SDK's request base (the Lark SDK is not served). */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public abstract class BaseRequest {
    public String transaction = String.valueOf(System.currentTimeMillis());

    public abstract boolean checkArgs();

    /** Lark version (offset removed) that first reads this request. */
    public int getMinSupportVersion() {
        return ShareExtras.OLD_VERSION_THRESHOLD;
    }

    public void toBundle(Bundle bundle) {
        bundle.putString(ShareExtras.BASEREQ_TRANSACTION_EXTRA, transaction);
    }
}
