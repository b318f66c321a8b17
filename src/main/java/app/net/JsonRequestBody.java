/*
 * Request body that carries a JSONObject serialized to UTF-8 text, sent with a JSON content type
 * and no file name.
 */
package app.net;

import org.json.JSONObject;

/**
 * 使用 utf-8 进行编码
 */
public class JsonRequestBody extends BinaryRequestBody {

    public JsonRequestBody(JSONObject content) {
        super("application/json; charset=UTF-8", com.bytedance.sdk.open.aweme.commonbase.net.Utf8.toBytes(content.toString()), null);
    }
}
