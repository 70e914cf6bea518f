/*
 * A request for the person/interests path. setParams adds the five query values. parse turns the
 * answer body into a two-item list read by position: first the body's hasMore flag as a Boolean,
 * then its list array converted by Gson into SubscribeInfo objects.
 */
package request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.priritor.platform.module.SubscribeInfo;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;
import http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A person's interests (2020); the result is a list of two: the hasMore flag and the
 * SubscribeInfo items.
 */
public class InterestRequest extends BaseRequest {
    public InterestRequest(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setParams(String srpId, int userType, String viewerUid, int from, String commentId) {
        addParam("srpId", srpId);
        addParam("userType", userType);
        addParam("viewerUid", viewerUid);
        addParam("from", from);
        addParam("commentId", commentId);
    }

    @Override
    protected String getPath() {
        return "person/interests";
    }

    @Override
    public Object parse(NetResponse response) throws Exception {
        JsonObject body = response.getBody();
        List<Object> result = new ArrayList<Object>();
        result.add(body.get("hasMore").getAsBoolean());
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SubscribeInfo objects instead of maps.
        result.add(new Gson().fromJson(body.get("list"), new TypeToken<List<SubscribeInfo>>() {
        }.getType()));
        return result;
    }
}
