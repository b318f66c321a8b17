/*
 * Builds an application/x-www-form-urlencoded body by appending key=value pairs, joined by
 * ampersands, to an in-memory buffer. Each field is written as soon as it is added, so length()
 * and writeTo() cover only the fields added so far, and writeTo can be called more than once.
 */
package app.net;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.net.OpenRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

public class FormRequestBody extends OpenRequestBody {

    /**
     * http post 方式的 body
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public long length() {
        return buffer.size();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(buffer.toByteArray());
    }

    public void addFormFields(Map<String, String> params) {
        // Pairs are written in the map's iteration order, and both key and value are URL-encoded.
        for (Map.Entry<String, String> item : params.entrySet()) {
            addField(item.getKey(), item.getValue());
        }
    }

    public void writeField(String field, Boolean fieldEncode,
                    String value, Boolean valueEncode) {
        // A pair whose key is null or empty, or whose value is null, is dropped without error; an
        // empty value is kept, giving for example key=.
        if (!TextUtils.isEmpty(field) && value != null) {
            // A separator goes before every pair except the first, so adding a=1 and then b=2
            // gives a=1&b=2.
            if (buffer.size() > 0) {
                buffer.write('&');
            }
            try {
                if (fieldEncode) {
                    field = URLEncoder.encode(field, "UTF-8");
                }
                // When an encode flag is false, the text is written as given, so the caller must
                // make sure it holds no & or = characters.
                if (valueEncode) {
                    value = URLEncoder.encode(value, "UTF-8");
                }
                buffer.write(field.getBytes("UTF-8"));
                buffer.write('=');
                buffer.write(value.getBytes("UTF-8"));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void addField(String field, String value) {
        // Encodes both sides; URLEncoder turns spaces into plus signs, so a b becomes a+b.
        writeField(field, true, value, true);
    }
}
