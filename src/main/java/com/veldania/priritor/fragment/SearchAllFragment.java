/*
 * Runs a keyword search and lists the results. newInstance stores the module uuid in the
 * arguments; onCreateView attaches an adapter over the results list and routes both buttons to
 * onClick. The go button sends a SearchRequest, extended by addSearchParams. onHttpResponse
 * refills the results from the parsed body and shows the empty message when nothing came back,
 * while onHttpError shows a network message. A subclass may swap the layout through getLayoutId if
 * it keeps the same view ids.
 */
package com.veldania.priritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Search within one module (all modules for a null uuid): a keyword box and its results. Opened
 * from an activity it has a back button that closes it.
 */
public class SearchAllFragment extends Fragment implements HttpCallback, View.OnClickListener {
    /**
     * This list is handed to the adapter; onHttpResponse clears and refills it in place, then
     * notifies the adapter.
     */
    private final List<SuberedItemInfo> results = new ArrayList<SuberedItemInfo>();
    private SearchResultAdapter adapter;
    private TextView emptyView;
    protected EditText keywordEdit;
    /**
     * Read once in onCreateView to show or hide the back button, so it must be set before the view
     * is created; false by default, which hides it.
     */
    private Boolean fromActivity = Boolean.valueOf(false);

    public static SearchAllFragment newInstance(String moduleUuid) {
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(moduleArgs(moduleUuid));
        return fragment;
    }

    /**
     * Protected so a subclass's factory can build the same arguments. search reads the uuid back
     * under this key, so a fragment needs these arguments before it searches.
     */
    protected static Bundle moduleArgs(String moduleUuid) {
        Bundle args = new Bundle();
        args.putString("SearchModuleUuid", moduleUuid);
        return args;
    }

    public void setFromActivity(Boolean fromActivity) {
        this.fromActivity = fromActivity;
    }

    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        keywordEdit = (EditText) view.findViewById(R.id.search_all_edit);
        emptyView = (TextView) view.findViewById(R.id.search_all_empty);
        ListView list = (ListView) view.findViewById(R.id.search_all_list);
        adapter = new SearchResultAdapter(getActivity(), results, R.layout.item_platform_search_list);
        list.setAdapter(adapter);
        View back = view.findViewById(R.id.search_all_back);
        back.setVisibility(fromActivity.booleanValue() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
        view.findViewById(R.id.search_all_go).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the back and go buttons carry this listener, so any other id means go.
        if (v.getId() == R.id.search_all_back) {
            getActivity().finish();
        } else {
            search();
        }
    }

    /** Sends the keyword; a subclass adds its own parameters in addSearchParams. */
    protected void search() {
        SearchRequest request = new SearchRequest(13026, this);
        // A null uuid from newInstance(null) is passed through as is, and the keyword is sent even
        // when empty.
        request.setParams(getArguments().getString("SearchModuleUuid"), keywordEdit.getText().toString());
        addSearchParams(request);
        RequestManager.getInstance().addRequest(request);
    }

    protected void addSearchParams(SearchRequest request) {
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
        // Only the NetResponse's body element is parsed, as a JSON array of SuberedItemInfo.
        String json = ((NetResponse) response.getResult()).getBodyElement().toString();
        results.clear();
        results.addAll((List<SuberedItemInfo>) GsonUtil.fromJson(json, new TypeToken<List<SuberedItemInfo>>() {
        }.getType()));
        adapter.notifyDataSetChanged();
        // The text is set again each time because onHttpError writes the network message into the
        // same view. Zero results show it; three results hide it.
        emptyView.setText(R.string.search_no_result);
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHttpError(HttpResponse response) {
        emptyView.setText(R.string.network_error);
        emptyView.setVisibility(View.VISIBLE);
    }
}
