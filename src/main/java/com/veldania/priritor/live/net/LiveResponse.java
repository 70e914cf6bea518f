package com.veldania.priritor.live.net;

import http.HttpCallback;
import http.HttpResponse;

/**
 * A live request's answer: its type (the request id) and the parsed data.
 */
public class LiveResponse {
    private final HttpResponse response;

    LiveResponse(HttpResponse response) {
        this.response = response;
    }

    public int getType() {
        return response.getRequestId();
    }

    /**
     * Whatever the request's parse returned, such as a LiveValueBean for LiveListRequest.
     */
    public Object getData() {
        return response.getResult();
    }

    /** Hands a request's callbacks on to a live listener. */
    public static HttpCallback callback(final LiveResponseListener listener) {
        // onHttpStart is dropped, so the listener hears only the outcome; each callback wraps the
        // response in a new LiveResponse.
        return new HttpCallback() {
            @Override
            public void onHttpStart(HttpResponse response) {
            }

            @Override
            public void onHttpResponse(HttpResponse response) {
                listener.onHttpResponse(new LiveResponse(response));
            }

            @Override
            public void onHttpError(HttpResponse response) {
                listener.onHttpError(new LiveResponse(response));
            }
        };
    }
}
