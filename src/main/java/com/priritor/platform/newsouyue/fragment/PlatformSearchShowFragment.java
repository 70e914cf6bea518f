/*
 * Lists saved searches and hands a tapped one to the host activity. refresh() reloads the list
 * that the ArrayAdapter wraps from one comma-joined preference string, so it needs the adapter
 * that onCreateView creates before calling it.
 */
package com.priritor.platform.newsouyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priritor.platform.newsouyue.activity.PlatformSearchAllActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.common.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The start view of the global search: the search history, newest first; a tap searches it again.
 */
public class PlatformSearchShowFragment extends Fragment implements AdapterView.OnItemClickListener {
    private final List<String> history = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform_search_show, container, false);
        ListView list = (ListView) view.findViewById(R.id.search_history_list);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, history);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        refresh();
        return view;
    }

    public void refresh() {
        history.clear();
        String saved = PreferenceUtil.getInstance().getString(0L, "searchHistory", null);
        if (saved != null) {
            for (String item : saved.split(",")) {
                // Adding each entry at the front reverses the stored order: stored "a,b,c" shows
                // c, b, a, so the last saved entry comes first.
                history.add(0, item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The host must be PlatformSearchAllActivity, or the cast throws; the tapped text is searched
     * again as is.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PlatformSearchAllActivity) getActivity()).searchResult(history.get(position));
    }
}
