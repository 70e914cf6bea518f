package invite;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Adds the inviter as friend of the user (51002), and joins the inviter's community when an org
 * alias is given.
 */
public class AddFriendRequest extends BaseRequest {
    public AddFriendRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(String orgAlias, String userId, String friendId) {
        // addParam drops null, so a null orgAlias sends no org_alias at all.
        addParam("org_alias", orgAlias);
        addParam("userid", userId);
        addParam("friendid", friendId);
    }

    @Override
    protected String getPath() {
        return "invite/addFriend";
    }
}
