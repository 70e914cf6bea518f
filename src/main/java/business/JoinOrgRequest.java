/*
 * Builds the join request: setParams puts the four values under the server's keys, all as strings,
 * and getPath gives the endpoint that BaseRequest sends them to.
 */
package business;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Joins the user to a community (51007).
 */
public class JoinOrgRequest extends BaseRequest {
    public JoinOrgRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(String orgAlias, String userId, String joinType, String isPay) {
        addParam("org_alias", orgAlias);
        addParam("userid", userId);
        addParam("join_type", joinType);
        addParam("is_pay", isPay);
    }

    @Override
    protected String getPath() {
        return "business/joinOrg";
    }
}
