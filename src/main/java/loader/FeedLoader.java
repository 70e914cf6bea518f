/*
 * Pages the list of users who upvoted a video into an adapter it owns, and reports each outcome to
 * the activity. load sends request 10011 or 10012 with the video url and a last id; getLastId
 * gives that id as the last held item's id, or "0" when there are none. The answer replaces the
 * items (10011) or extends them (10012), then updates hasMore and notifies the adapter. Once
 * hasMore is false, a 10012 call is answered at once without a request.
 */
package loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.wrestle.activity.WrestleUpVoteListActivity;

import http.BaseRequest;
import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the users who upvoted a video: 10011 the first page (and a refresh), 10012 the page after
 * the last item. Answers go to the activity; once the server says there is no more, 10012 asks
 * nothing.
 */
public class FeedLoader implements HttpCallback {
    private final Context context;
    private final WrestleUpVoteListActivity activity;
    private final List<JsonObject> items = new ArrayList<JsonObject>();
    /**
     * Starts true so that the first page-after request is sent. Each answer then sets it from the
     * body's hasMore field.
     */
    private boolean hasMore = true;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).get("id").getAsLong();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            view.setPadding(24, 24, 24, 24);
            view.setText(items.get(position).get("nickname").getAsString());
            return view;
        }
    };

    public FeedLoader(Context context, WrestleUpVoteListActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public String getLastId() {
        // Example: with items whose ids are 7, 9 and 12, the next page asks for last_id "12". An
        // empty list sends "0".
        return items.isEmpty() ? "0" : items.get(items.size() - 1).get("id").getAsString();
    }

    public void load(int requestId, String lastId, String videoUrl) {
        if (requestId == 10012 && !hasMore) {
            activity.loadMoreComplete();
            return;
        }
        BaseRequest request = new BaseRequest(requestId, this) {
            @Override
            protected String getPath() {
                return "wrestle/upvoteList";
            }
        };
        request.addParam("video_url", videoUrl);
        request.addParam("last_id", lastId);
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        JsonObject body = ((NetResponse) response.getResult()).getBody();
        if (response.getRequestId() == 10011) {
            // Only a first page or a refresh clears the items, so a refresh replaces everything
            // that paging had added.
            items.clear();
        }
        JsonArray list = body.getAsJsonArray("list");
        for (JsonElement e : list) {
            items.add(e.getAsJsonObject());
        }
        hasMore = body.get("hasMore").getAsBoolean();
        adapter.notifyDataSetChanged();
        // A paging answer only ends the load-more state. The empty-data check below runs for 10011
        // answers alone.
        if (response.getRequestId() == 10012) {
            activity.loadMoreComplete();
            return;
        }
        activity.refreshComplete();
        if (items.isEmpty()) {
            activity.showNoData();
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // A failed next page just ends load-more and keeps what is shown. Any other failure shows
        // the network error.
        if (response.getRequestId() == 10012) {
            activity.loadMoreComplete();
        } else {
            activity.showNetError();
        }
    }
}
