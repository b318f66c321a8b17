package quanotor;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringResponseParser extends ResponseCallback<String> {

    @Override
    public String parseResponse(Response response, int id) throws IOException {
        ResponseBody body = response.body();
        return body.string();
    }
}
