package quanotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.Collections;

import okhttp3.Request;

public class TextRequestTest {

    @Test
    public void headersGoOutAsHeadersAndParamsDoNot() throws Exception {
        // execute hands back the request it built, so its headers, tag and body can be checked
        // here directly.
        Request request = new TextRequest("http://127.0.0.1/verify", "tag", Collections.singletonMap("X-Sign", "abc"),
                Collections.singletonMap("orderId", "o-1"), "body", null, 0).execute(ResponseCallback.EMPTY);
        assertEquals("abc", request.header("X-Sign"));
        // A parameter must not show up as a header.
        assertNull(request.header("orderId"));
        assertEquals("tag", request.tag());
        // A String body goes out as UTF-8 plain text.
        assertEquals("text/plain;charset=utf-8", request.body().contentType().toString());
    }

    @Test
    public void missingUrlOrContentIsRejected() {
        // A null URL and null content both fail in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new TextRequest(null, null, null, null, "body", null, 0));
        assertThrows(IllegalArgumentException.class, () -> new TextRequest("http://127.0.0.1/verify", null, null, null, null, null, 0));
    }
}
