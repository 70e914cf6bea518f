package http;

import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.net.UrlConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base every request class shares: an id that the callback branches on, form parameters, the
 * path on the server, and parse(), which turns the server's answer into the response's result.
 */
public abstract class BaseRequest {
    private final int requestId;
    private final HttpCallback callback;
    /**
     * Insertion order is kept, so the form lists parameters in the order they were added. Adding a
     * key again replaces its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public BaseRequest(int requestId, HttpCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    public int getRequestId() {
        return requestId;
    }

    public HttpCallback getCallback() {
        return callback;
    }

    public void addParam(String key, Object value) {
        // Null values are dropped, so an optional parameter is simply left out of the form.
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** Path below the server's root, such as "user/create". */
    protected abstract String getPath();

    public String getUrl() {
        // Paths have no leading slash, so the host must end with "/".
        return UrlConfig.getHost() + getPath();
    }

    /** The result handed to the callback; by default the answer itself. */
    public Object parse(NetResponse response) throws Exception {
        return response;
    }
}
