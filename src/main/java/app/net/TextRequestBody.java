/*
 * Request body that sends a string as UTF-8 bytes, labelled as plain text, with no file name.
 */
package app.net;

public class TextRequestBody extends BinaryRequestBody {

    /**
     * @param text 文本内容
     */
    public TextRequestBody(String text) {
        super("text/plain; charset=UTF-8", com.bytedance.sdk.open.aweme.commonbase.net.Utf8.toBytes(text), null);
    }
}
