package http;

/**
 * What a finished (or failed) request hands to its {@link HttpCallback}.
 */
public class HttpResponse {
    private final BaseRequest request;
    /**
     * On success this is what parse() made, on a server-side failure the raw NetResponse, and
     * after an exception null.
     */
    private Object result;
    /**
     * Set only on failure.
     */
    private String error;

    HttpResponse(BaseRequest request) {
        this.request = request;
    }

    public int getRequestId() {
        return request.getRequestId();
    }

    public BaseRequest getRequest() {
        return request;
    }

    /** The parsed result: what the request's parse() made of the server's answer. */
    public Object getResult() {
        return result;
    }

    void setResult(Object result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    void setError(String error) {
        this.error = error;
    }
}
