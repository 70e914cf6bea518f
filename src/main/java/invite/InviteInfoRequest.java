package invite;

import com.veldania.priritor.utils.AppSession;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Fetches the inviter behind an invite code (51003) for the logged-in user.
 */
public class InviteInfoRequest extends BaseRequest {
    public InviteInfoRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(String code) {
        addParam("code", code);
        // The user is read when setParams runs, not when the request is sent. With no user, userid
        // is left out.
        addParam("userid", AppSession.getInstance().getUserId());
    }

    @Override
    protected String getPath() {
        return "invite/info";
    }
}
