package httpclient;

import android.content.Context;

import http.BaseRequest;
import http.RequestManager;

/**
 * Sends the live requests through the app's one request queue.
 */
public final class HttpRequestSender {
    private static final HttpRequestSender instance = new HttpRequestSender();

    public static HttpRequestSender getInstance() {
        return instance;
    }

    public void send(Context context, BaseRequest request) {
        // The context is not used. Requests go to RequestManager like all others.
        RequestManager.getInstance().addRequest(request);
    }
}
