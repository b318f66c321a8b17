package app.net;

import org.json.JSONObject;

/**
 * 使用 utf-8 进行编码
 */
public class JsonRequestBody extends BinaryRequestBody {

    /**
     * A null content throws NullPointerException from toString before anything is sent.
     */
    public JsonRequestBody(JSONObject content) {
        super("application/json; charset=UTF-8", com.bytedance.sdk.open.aweme.commonbase.net.z3ZzzZZZz3Z_2.z3zZZ(content.toString()), null);
    }
}
