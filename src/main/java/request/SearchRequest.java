package request;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Searches the server's channels, circles and users whose title holds the keyword; a null module
 * uuid searches all modules. The answer's body is a list of {@link com.veldania.priritor.module.SuberedItemInfo}.
 */
public class SearchRequest extends BaseRequest {
    public SearchRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    /**
     * A null moduleUuid searches every module. The keyword is matched against titles.
     */
    public void setParams(String moduleUuid, String keyword) {
        addParam("moduleUuid", moduleUuid);
        addParam("keyword", keyword);
    }

    @Override
    protected String getPath() {
        return "search";
    }
}
