/*
 * Sends live-list requests for one srp and applies the answers to a LiveTabView. The request type
 * doubles as the request id and comes back on the answer, so onHttpResponse and onHttpError use it
 * to tell a page append from a full replace. hasMore and loadEnabled are kept for the caller's
 * scroll handling.
 */
package com.priritor.platform.view.percenter;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.priritor.platform.view.LiveTabView;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.LiveValueBean;
import com.veldania.priritor.live.net.LiveResponse;
import com.veldania.priritor.live.net.LiveResponseListener;
import com.veldania.priritor.live.net.req.LiveListRequest;
import com.veldania.priritor.live.views.customviews.ForecastHeaderView;

import httpclient.HttpRequestSender;

import liveadapter.LiveListAdapter;

import java.util.List;

/**
 * Loads an srp's live list into a LiveTabView: 2025 the first load and 2026 a refresh (both
 * replace the list), 2027 the next page after the last item.
 */
public class LiveListLoader implements LiveResponseListener {
    private final Context context;
    private final LiveTabView view;
    private final String srpId;
    private boolean hasMore;
    /**
     * Only setLoadEnabled can clear it; the answer or failure of a 2027 request sets it back to
     * true.
     */
    private boolean loadEnabled = true;

    public LiveListLoader(Context context, LiveTabView view, String srpId) {
        this.context = context;
        this.view = view;
        this.srpId = srpId;
    }

    public void loadData(int type) {
        JsonObject sortInfo = null;
        List<BaseDelegatedMod> items = view.getAdapter().getData();
        // Paging goes by the last item's sort info; a first load, a refresh, or a page request on
        // an empty list sends none.
        if (type == 2027 && !items.isEmpty()) {
            sortInfo = items.get(items.size() - 1).getSortInfo();
        }
        LiveListRequest request = new LiveListRequest(type, this);
        request.setParams(sortInfo, srpId);
        HttpRequestSender.getInstance().send(context, request);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    @Override
    public void onHttpResponse(LiveResponse result) {
        LiveValueBean value = (LiveValueBean) result.getData();
        LiveListAdapter adapter = view.getAdapter();
        List<BaseDelegatedMod> items = value.getLiveList();
        // Taken from every answer, so a refresh also reopens or ends paging.
        hasMore = value.isHasMore();
        if (result.getType() == 2027) {
            loadEnabled = true;
            view.hideLoadMoreFooter();
            adapter.addData(items);
        } else {
            view.getHeaderLayout().setVisibility(View.VISIBLE);
            ForecastHeaderView header = view.getForecastHeader();
            if (value.getForeshowCount() > 0) {
                header.setData(value.getForeshowViewList(), value.getForeshowCount());
                header.notifyDataChanged();
                header.show();
            } else {
                header.hide();
            }
            // Forecasts alone count as content: with no live items but a positive forecast count
            // the list shows, not the empty view.
            if (!items.isEmpty() || value.getForeshowCount() > 0) {
                view.showContent();
                view.hideEmptyImage();
            } else {
                view.showEmpty();
            }
            adapter.setData(items);
        }
        adapter.notifyDataSetChanged();
        refreshDone();
    }

    @Override
    public void onHttpError(LiveResponse result) {
        // A failed page keeps the shown list; only a failed first load or refresh replaces it with
        // the network error view.
        if (result.getType() == 2027) {
            // the footer goes; the next scroll to the end asks for the page again
            loadEnabled = true;
            view.hideLoadMoreFooter();
        } else {
            view.showNetError();
        }
        refreshDone();
    }

    /**
     * Only a community's view has a refresh bar; elsewhere getRefreshProgressBar returns null and
     * this does nothing.
     */
    private void refreshDone() {
        if (view.getRefreshProgressBar() != null) {
            view.getRefreshProgressBar().setVisibility(View.GONE);
        }
    }
}
