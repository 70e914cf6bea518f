/*
 * Shows paged global-search results for one keyword and fetches the next page as the list nears
 * its end. loadData sends search request 13026 with the keyword and a cursor, onHttpResponse
 * appends the parsed page and moves the cursor, and onScroll calls loadData once the last row is
 * visible. The paging fields are static and shared by every instance, so a new search needs
 * reset(), setKeyword() and clearResults() before loadData().
 */
package com.priritor.platform.newsouyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veldania.priritor.R;
import com.veldania.priritor.module.SuberedItemInfo;
import com.veldania.priritor.net.NetResponse;

import adapter.SearchResultAdapter;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import json.GsonUtil;

import request.SearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the global search for one keyword; scrolling to the end loads the next page.
 */
public class PlatformSearchDataFragment extends Fragment implements HttpCallback, AbsListView.OnScrollListener {
    /** Paging of the current search; reset() starts a new one. */
    private static long lastId;
    private static boolean hasMore = true;
    private static boolean loading;

    private final List<SuberedItemInfo> results = new ArrayList<SuberedItemInfo>();
    private SearchResultAdapter adapter;
    private TextView emptyView;
    private String keyword;

    /**
     * Without this, a search that ran out of pages leaves hasMore false, and every later loadData
     * returns at once.
     */
    public static void reset() {
        lastId = 0;
        hasMore = true;
        loading = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform_search_data, container, false);
        ListView list = (ListView) view.findViewById(R.id.search_data_list);
        emptyView = (TextView) view.findViewById(R.id.search_data_empty);
        adapter = new SearchResultAdapter(getActivity(), results, R.layout.item_platform_search_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(this);
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clearResults() {
        results.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    public void loadData() {
        // Blocks overlapping requests and any request after an empty page; only a current-keyword
        // answer, an error or reset() lowers these guards.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        SearchRequest request = new SearchRequest(13026, this);
        request.setParams(null, keyword);
        // The cursor is the last id of the previous page, 0 after reset().
        request.addParam("lastId", lastId);
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        // An answer for an earlier keyword is dropped.
        if (!keyword.equals(response.getRequest().getParams().get("keyword"))) {
            return;
        }
        loading = false;
        String json = ((NetResponse) response.getResult()).getBodyElement().toString();
        List<SuberedItemInfo> page = (List<SuberedItemInfo>) GsonUtil.fromJson(json,
                new TypeToken<List<SuberedItemInfo>>() {
                }.getType());
        // An empty page ends paging; otherwise its last item's id becomes the cursor, e.g. a page
        // ending with id 880 makes the next request send lastId 880.
        hasMore = !page.isEmpty();
        if (hasMore) {
            lastId = page.get(page.size() - 1).getId();
        }
        results.addAll(page);
        adapter.notifyDataSetChanged();
        // The text is set again because an error may have replaced it; it shows only when no
        // result has come at all.
        emptyView.setText(R.string.search_no_result);
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // lastId was not moved, so the next scroll to the end asks for the same page again.
        loading = false;
        emptyView.setText(R.string.network_error);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. rows 10 to 15 visible of 16 gives 10 + 6 >= 16; this fires on every scroll callback
        // there, and loadData's guard drops the repeats. An empty list never triggers it, so the
        // first page must be asked for directly.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadData();
        }
    }
}
