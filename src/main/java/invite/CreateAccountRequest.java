package invite;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Creates an account without a password (51001); the answer's body is the new user.
 */
public class CreateAccountRequest extends BaseRequest {
    public CreateAccountRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(String time) {
        // A null time is left out of the form. The result is the raw NetResponse.
        addParam("time", time);
    }

    @Override
    protected String getPath() {
        return "invite/createAccount";
    }
}
