/*
 * Runs the base fragment's list search with its own layout and adds the latitude and longitude
 * typed into two boxes to each search request it fills. The boxes are looked up in onCreateView
 * from the view the base class returns, so addSearchParams needs that view to exist first. refresh
 * runs the search again with whatever text the boxes hold at that moment.
 */
package com.veldania.priritor.GreenChina.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veldania.priritor.R;
import com.veldania.priritor.fragment.SearchAllFragment;

import request.SearchRequest;

/**
 * The Green China build's map search: the keyword's hits near the point (latitude, longitude)
 * given in its two boxes.
 */
public class GCSearchMapFragment extends SearchAllFragment {
    private EditText latEdit;
    private EditText lngEdit;

    public static GCSearchMapFragment newInstance(String moduleUuid) {
        GCSearchMapFragment fragment = new GCSearchMapFragment();
        fragment.setArguments(moduleArgs(moduleUuid));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gc_search_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both ids must be in the returned view; a missing one leaves its field null, and the
        // later getText call then fails.
        latEdit = (EditText) view.findViewById(R.id.search_map_lat);
        lngEdit = (EditText) view.findViewById(R.id.search_map_lng);
        return view;
    }

    @Override
    protected void addSearchParams(SearchRequest request) {
        // The values go in exactly as typed, with no check: empty boxes send empty strings rather
        // than leaving the parameters out.
        request.addParam("lat", latEdit.getText().toString());
        request.addParam("lng", lngEdit.getText().toString());
    }

    /** Searches again with what the boxes hold now. */
    public void refresh() {
        search();
    }
}
