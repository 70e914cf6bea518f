package http;

/**
 * Callback of a request sent through {@link RequestManager}; every method runs on the main thread.
 */
public interface HttpCallback {
    /**
     * Posted first, so it always runs before onHttpResponse or onHttpError.
     */
    void onHttpStart(HttpResponse response);

    void onHttpResponse(HttpResponse response);

    void onHttpError(HttpResponse response);
}
