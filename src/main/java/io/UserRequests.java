/*
 * Queues a one-off request to "user/info" with the user id as its only parameter. The callback
 * gets the NetResponse itself as the result, because parse is not overridden.
 */
package io;

import http.BaseRequest;
import http.HttpCallback;
import http.RequestManager;

/**
 * User requests: a user's profile (180002).
 */
public final class UserRequests {
    public static void request(int requestId, HttpCallback callback, long userId) {
        BaseRequest request = new BaseRequest(requestId, callback) {
            @Override
            protected String getPath() {
                return "user/info";
            }
        };
        request.addParam("userid", userId);
        RequestManager.getInstance().addRequest(request);
    }
}
