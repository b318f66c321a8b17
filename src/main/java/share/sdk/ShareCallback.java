/*
 * Receives share requests and responses; handleIntent calls only onResponse.
 */
package share.sdk;

import com.ss.android.lark.share.message.BaseRequest;
import com.ss.android.lark.share.message.BaseResponse;

public interface ShareCallback {
    void onRequest(BaseRequest req);

    void onResponse(BaseResponse resp);
}
