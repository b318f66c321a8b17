/* Stand-in for the Lark share SDK's response base (the Lark SDK is not served): read from Lark's answer. */
package com.ss.android.lark.share.message;

import android.os.Bundle;

import share.sdk.ShareExtras;

public class BaseResponse {
    public int errCode;
    public String errStr;
    public String transaction;

    public BaseResponse(Bundle bundle) {
        if (bundle != null) {
            errCode = bundle.getInt(ShareExtras.BASEREQ_ERROR_CODE_EXTRA);
            errStr = bundle.getString(ShareExtras.BASEREQ_ERROR_STRING_EXTRA);
            transaction = bundle.getString(ShareExtras.BASEREQ_TRANSACTION_EXTRA);
        }
    }
}
