package subscribe;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.priritor.R;
import com.veldania.priritor.module.HomeBallBean;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;

import http.BaseRequest;
import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import listener.SaveCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's channel subscriptions: loads the subscribed and the other channels, lets a tap move a
 * channel between the two, and saves the subscribed order. The last list loaded or saved is kept
 * on this device, where the home tab reads it.
 */
public class SubscribeManager2 implements HttpCallback {
    /**
     * onHttpResponse and onHttpError tell the two answers apart by these ids and treat any id but
     * LOAD as a save.
     */
    private static final int LOAD = 170001;
    private static final int SAVE = 170002;

    /** The lists as the server sends them and as they are kept on this device. */
    private static class Balls {
        /**
         * The field names must match the server's JSON keys. A LOAD body is read straight into
         * this class, and the same form is kept on the device.
         */
        List<HomeBallBean> mine = new ArrayList<HomeBallBean>();
        List<HomeBallBean> others = new ArrayList<HomeBallBean>();
    }

    private final Context context;
    private final SaveCallback callback;
    private Balls balls = new Balls();
    /**
     * False until a list is shown. save refuses to send anything while it is false.
     */
    private boolean loaded;
    private RecyclerView.Adapter adapter;

    public SubscribeManager2(Context context, SaveCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Drops both lists and clears loaded, so save fails until the next load.
     */
    public void reset() {
        balls = new Balls();
        loaded = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * fromCache takes the list kept on this device when there is one; otherwise fromServer asks the
     * server. GoneLoading or netError reports the outcome.
     */
    public void loadData(boolean fromServer, boolean fromCache) {
        // Keyed by user id, so each user has a separate kept list.
        String kept = CategoryCache.getString(cacheKey(), "");
        // An empty kept string counts as nothing kept and falls through to the server. With
        // fromServer false as well, nothing is loaded and no callback is called.
        if (fromCache && kept.length() > 0) {
            show(new Gson().fromJson(kept, Balls.class));
        } else if (fromServer) {
            BaseRequest request = new BaseRequest(LOAD, this) {
                @Override
                protected String getPath() {
                    return "subscribe/list";
                }
            };
            request.addParam("userId", AppSession.getInstance().getUserId());
            RequestManager.getInstance().addRequest(request);
        }
    }

    public List<HomeBallBean> getSubscribed() {
        return balls.mine;
    }

    /** Sends the subscribed channels in their order; saveFinish reports the outcome. */
    public void save() {
        // Nothing was loaded, so there is no list to save (sending one would empty the user's).
        if (!loaded) {
            callback.saveFinish(false);
            return;
        }
        // Ids joined by commas in list order, e.g. channels 3, 8, 1 give "3,8,1". The order is
        // what gets saved.
        StringBuilder ids = new StringBuilder();
        for (HomeBallBean ball : balls.mine) {
            ids.append(ids.length() > 0 ? "," : "").append(ball.getId());
        }
        BaseRequest request = new BaseRequest(SAVE, this) {
            @Override
            protected String getPath() {
                return "subscribe/save";
            }
        };
        request.addParam("userId", AppSession.getInstance().getUserId());
        request.addParam("ids", ids);
        RequestManager.getInstance().addRequest(request);
    }

    private String cacheKey() {
        return "subscribe_balls_" + AppSession.getInstance().getUserId();
    }

    private void show(Balls list) {
        balls = list;
        loaded = true;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        callback.GoneLoading();
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        if (response.getRequestId() == LOAD) {
            // The body is kept as it came, so loadData can later read it back as Balls.
            String json = ((NetResponse) response.getResult()).getBody().toString();
            CategoryCache.put(cacheKey(), json);
            show(new Gson().fromJson(json, Balls.class));
        } else {
            // Keeps the list just saved, so the next load from the device shows the saved order.
            CategoryCache.put(cacheKey(), new Gson().toJson(balls));
            callback.saveFinish(true);
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // A failed LOAD leaves the shown lists as they were. A failed save leaves the kept copy
        // untouched.
        if (response.getRequestId() == LOAD) {
            callback.netError();
        } else {
            callback.saveFinish(false);
        }
    }

    /** Rows: a heading, the subscribed channels, a heading, the other channels; a tap moves a channel to the other list. */
    public RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        // The returned adapter is also kept, so show and reset refresh it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(context);
                int pad = context.getResources().getDimensionPixelSize(R.dimen.subscribe_row_padding);
                view.setPadding(pad, pad, pad, pad);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView view = (TextView) holder.itemView;
                // Rows 0 and mineRows + 1 are headings. E.g. with 3 subscribed: row 0 is a
                // heading, rows 1 to 3 are subscribed, row 4 is the second heading, and row 5
                // onward are the others.
                final int mineRows = balls.mine.size();
                if (position == 0 || position == mineRows + 1) {
                    view.setText(position == 0 ? R.string.subscribe_mine : R.string.subscribe_others);
                    view.setBackgroundResource(R.color.subscribe_heading);
                    // Headings are recycled along with channel rows, so the listener and
                    // background must be cleared or set on every bind.
                    view.setOnClickListener(null);
                    return;
                }
                final boolean mine = position <= mineRows;
                // The others start at position mineRows + 2, after both headings and the
                // subscribed rows.
                final HomeBallBean ball = mine ? balls.mine.get(position - 1) : balls.others.get(position - mineRows - 2);
                view.setText(ball.getKeyword());
                view.setBackgroundResource(0);
                // The tapped channel goes to the end of the other list. Every later position
                // shifts, so the whole list is redrawn.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        (mine ? balls.mine : balls.others).remove(ball);
                        (mine ? balls.others : balls.mine).add(ball);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The two heading rows are always there, so with no channels the count is 2.
                return balls.mine.size() + balls.others.size() + 2;
            }
        };
        return adapter;
    }
}
