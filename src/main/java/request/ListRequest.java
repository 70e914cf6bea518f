package request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldania.priritor.module.Ad;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;
import http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a channel's list, from the channel's own address. The result is a list read by
 * position: has-more flag, pinned items, focus images, news items, ads.
 */
public class ListRequest extends BaseRequest {
    private final String url;

    public ListRequest(int requestId, String url, HttpCallback callback) {
        super(requestId, callback);
        this.url = url;
    }

    /** The page's cursor: items older than lastId ("0" = from the newest); a first request sends none. */
    public void setLastId(String lastId, boolean isFirstRequest) {
        // Only a later page carries lastId. A first request leaves it off whatever lastId holds.
        if (!isFirstRequest) {
            addParam("lastId", lastId);
        }
    }

    @Override
    protected String getPath() {
        return url;
    }

    @Override
    public Object parse(NetResponse response) {
        JsonObject body = response.getBody();
        Gson gson = new Gson();
        List<Object> result = new ArrayList<Object>();
        result.add(body.get("hasMore").getAsBoolean());
        // Positions 1 to 3 are top, focus and news in this order, then ads at 4. Readers index by
        // position, so keep the order. A missing key gives null at its position, not an empty
        // list.
        for (String key : new String[]{"top", "focus", "news"}) {
            result.add(gson.fromJson(body.get(key), new TypeToken<ArrayList<BaseListData>>() {
            }.getType()));
        }
        result.add(gson.fromJson(body.get("ads"), new TypeToken<ArrayList<Ad>>() {
        }.getType()));
        return result;
    }
}
