package http;

import android.content.Context;

/**
 * Logs the user in with the token of the account (111); the answer is the logged-in user.
 */
public class UserLoginRequest {
    /**
     * The context is neither kept nor used.
     */
    public UserLoginRequest(Context context) {
    }

    public void send(int requestId, String token, HttpCallback callback) {
        // parse is not overridden, so the callback's result is the raw NetResponse.
        BaseRequest request = new BaseRequest(requestId, callback) {
            @Override
            protected String getPath() {
                return "user/login";
            }
        };
        request.addParam("token", token);
        RequestManager.getInstance().addRequest(request);
    }
}
