package com.veldania.priritor.live.net;

/**
 * Callback of a live request; both methods run on the main thread.
 */
public interface LiveResponseListener {
    void onHttpResponse(LiveResponse result);

    /**
     * Receives what HttpCallback.onHttpError reports, wrapped in a LiveResponse.
     */
    void onHttpError(LiveResponse result);
}
