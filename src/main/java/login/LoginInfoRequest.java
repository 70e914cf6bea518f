/*
 * A request for the login/info path. setDefaultParams adds the session user's token as the token
 * parameter, reading it at the time of that call.
 */
package login;

import com.veldania.priritor.utils.AppSession;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Fetches the logged-in user's account info (10001).
 */
public class LoginInfoRequest extends BaseRequest {
    public LoginInfoRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    /** The session's token. */
    public void setDefaultParams() {
        addParam("token", AppSession.getInstance().getUser().token());
    }

    @Override
    protected String getPath() {
        return "login/info";
    }
}
