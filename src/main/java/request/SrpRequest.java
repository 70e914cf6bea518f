package request;

import http.BaseRequest;
import http.HttpCallback;

/**
 * A search result page's own data: its recommended ads (recAds) and the related results (items).
 */
public class SrpRequest extends BaseRequest {
    public SrpRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    /**
     * Both parameters are sent with every request; this class adds no others.
     */
    public void setParams(String srpId, String keyword) {
        addParam("srpId", srpId);
        addParam("keyword", keyword);
    }

    @Override
    protected String getPath() {
        return "srp/page";
    }
}
