package com.veldania.priritor.im.services;

import http.BaseRequest;
import http.RequestManager;

/**
 * The app's IM connection; the IM server is reached at the app's server host ("im/...").
 */
public final class IMService {
    private static final IMService instance = new IMService();

    public static IMService getInstance() {
        return instance;
    }

    /** Sends a location message (AnXunIMLocationBean JSON); nothing is answered back. */
    public void sendLocation(String json) {
        // Request code 0 and no callback, so no result of the send reaches the caller.
        BaseRequest request = new BaseRequest(0, null) {
            @Override
            protected String getPath() {
                // Relative to the server host, like all IM paths.
                return "im/location";
            }
        };
        request.addParam("message", json);
        RequestManager.getInstance().addRequest(request);
    }
}
