package business;

import com.veldania.priritor.utils.AppSession;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Asks which official communities the logged-in user joins silently and which one opens (51006).
 */
public class SilenceRequest extends BaseRequest {
    public SilenceRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    /** The app flavor's key. */
    public void setParams(String app) {
        addParam("app", app);
        // The user id is read from the session when this is called, so the caller does not pass
        // it.
        addParam("userid", AppSession.getInstance().getUserId());
    }

    @Override
    protected String getPath() {
        return "business/silence";
    }
}
