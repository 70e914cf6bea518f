/*
 * Request to the "invite/createRelation" path. It carries the session user's id as userid and the
 * invite's user id as inviterid.
 */
package invite;

import android.content.Context;

import com.priritor.special.models.InviteInfo;
import com.veldania.priritor.utils.AppSession;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Records the inviter of the logged-in user (51004).
 */
public class CreateRelationRequest extends BaseRequest {
    public CreateRelationRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(Context context, InviteInfo inviteInfo) {
        // With no logged-in user, getUserId returns null, and addParam then leaves userid out of
        // the form.
        addParam("userid", AppSession.getInstance().getUserId());
        addParam("inviterid", inviteInfo.getUserid());
    }

    @Override
    protected String getPath() {
        return "invite/createRelation";
    }
}
