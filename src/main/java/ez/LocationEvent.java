/*
 * Request that carries a position as the lat and lng parameters and is sent to the "traffic/info"
 * path. parse has Gson read the answer's body into the result object the callback receives.
 */
package ez;

import com.google.gson.Gson;
import com.priritor.platform.module.AnXunTrafficInfo;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;
import http.HttpCallback;

/**
 * Asks for the traffic around a position (70004); the result is an {@link AnXunTrafficInfo}.
 */
public class LocationEvent extends BaseRequest {
    public LocationEvent(int requestId, HttpCallback callback) {
        super(requestId, callback);
    }

    public void setLocation(double latitude, double longitude) {
        // addParam stores each double as its String.valueOf text, so 31.2 is sent as "31.2".
        addParam("lat", latitude);
        addParam("lng", longitude);
    }

    @Override
    protected String getPath() {
        return "traffic/info";
    }

    @Override
    public Object parse(NetResponse response) throws Exception {
        return new Gson().fromJson(response.getBody(), AnXunTrafficInfo.class);
    }
}
