/*
 * Collects text content and an optional media type on top of the shared builder fields, and build
 * turns them into a TextRequest and its RequestCall; building without content is rejected by the
 * TextRequest constructor.
 */
package quanotor;

public class TextRequestBuilder extends BaseRequestBuilder<TextRequestBuilder> {
    private String content;
    private okhttp3.MediaType mediaType;

    public TextRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public TextRequestBuilder setMediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return new TextRequest(this.url, this.tag, this.headers, this.params, this.content, this.mediaType, this.timeout).buildCall();
    }
}
