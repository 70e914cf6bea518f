/*
 * Builds the live list request: the listener is wrapped so that results arrive as LiveResponse
 * objects, setParams adds the sort info and srp id, getPath names the endpoint, and parse turns
 * the body into a LiveValueBean whose liveList holds each item as the class its viewType selects.
 */
package com.veldania.priritor.live.net.req;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.ForecastInfo;
import com.veldania.priritor.live.model.LiveForshow;
import com.veldania.priritor.live.model.LiveListInfo;
import com.veldania.priritor.live.model.LiveSeries;
import com.veldania.priritor.live.model.LiveStatInfo;
import com.veldania.priritor.live.model.LiveValueBean;
import com.veldania.priritor.live.net.LiveResponse;
import com.veldania.priritor.live.net.LiveResponseListener;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;

/**
 * One page of an srp's live list (the main live list without srpId), after the item whose sort
 * info is given; the result is a LiveValueBean.
 */
public class LiveListRequest extends BaseRequest {
    /**
     * Gson instances are thread-safe, so one shared copy serves every parse.
     */
    private static final Gson gson = new Gson();

    public LiveListRequest(int type, LiveResponseListener listener) {
        super(type, LiveResponse.callback(listener));
    }

    public void setParams(JsonObject sortInfo, String srpId) {
        addParam("sortInfo", sortInfo);
        addParam("srpId", srpId);
    }

    @Override
    protected String getPath() {
        return "live/list";
    }

    @Override
    public Object parse(NetResponse response) {
        JsonObject body = response.getBody();
        // Gson skips transient fields by default, so this fills every field except liveList, which
        // the loop fills next.
        LiveValueBean value = gson.fromJson(body, LiveValueBean.class);
        // Each element must be an object with a numeric viewType, or the Gson accessors throw.
        for (JsonElement item : body.getAsJsonArray("liveList")) {
            value.getLiveList().add(gson.fromJson(item, modelClass(item.getAsJsonObject().get("viewType").getAsInt())));
        }
        return value;
    }

    /**
     * Example: 10002 gives LiveForshow; 10004, or an unlisted number such as 0, gives
     * LiveStatInfo.
     */
    private static Class<? extends BaseDelegatedMod> modelClass(int viewType) {
        switch (viewType) {
            case 10000:
                return LiveListInfo.class;
            case 10001:
                return ForecastInfo.class;
            case 10002:
                return LiveForshow.class;
            case 10003:
                return LiveSeries.class;
            default:
                return LiveStatInfo.class;
        }
    }
}
