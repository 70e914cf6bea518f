/*
 * Request that sends one module_uuid parameter to the "community/tabInfo" path. Gson reads the
 * answer's body element into the tab info that the callback gets as its result.
 */
package gt;

import com.google.gson.Gson;
import com.veldania.priritor.activeshow.module.CommunityTabInfo;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Asks which layout a community tab shows (550030); the answer's body is the tab info.
 */
public class CommunityRequest extends BaseRequest {
    public CommunityRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setModuleUuid(String moduleUuid) {
        // A null uuid adds no parameter, because addParam skips null values.
        addParam("module_uuid", moduleUuid);
    }

    @Override
    protected String getPath() {
        return "community/tabInfo";
    }

    @Override
    public Object parse(NetResponse response) throws Exception {
        return new Gson().fromJson(response.getBodyElement(), CommunityTabInfo.class);
    }
}
