/*
 * POST request whose body is a fixed string with a media type; the constructor rejects null
 * content and falls back to plain UTF-8 text when no media type is given.
 */
package quanotor;

import java.util.Map;

public class TextRequest extends BaseHttpRequest {
    private static okhttp3.MediaType defaultMediaType = okhttp3.MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private okhttp3.MediaType mediaType;

    public TextRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, String content, okhttp3.MediaType mediaType, int timeout) {
        // Passes params before headers to the superclass, an order that differs from this
        // constructor's own parameter list.
        super(url, tag, params, headers, timeout);
        this.content = content;
        this.mediaType = mediaType;
        if (content == null) {
            Exceptions.illegalArgument("the content can not be null !");
            throw null;
        } else if (this.mediaType == null) {
            this.mediaType = defaultMediaType;
        }
    }

    @Override
    protected okhttp3.RequestBody createBody() {
        // With the media type given first, okhttp encodes the content in that type's charset, or
        // in UTF-8 if the type names none.
        return okhttp3.RequestBody.create(this.mediaType, this.content);
    }

    @Override
    protected okhttp3.Request createCall(okhttp3.RequestBody requestBody) {
        return this.builder.post(requestBody).build();
    }
}
