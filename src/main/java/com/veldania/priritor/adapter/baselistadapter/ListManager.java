package com.veldania.priritor.adapter.baselistadapter;

import android.app.Activity;
import android.widget.ListView;

import com.veldania.priritor.module.listmodule.BaseListData;

/**
 * Placeholder of issue 5's ListManager (same members) until it is on main, with the two read-mark
 * members ContentFragment calls: setReadEnabled and markRead.
 */
public class ListManager {
    private final Activity activity;
    private BaseListAdapter adapter;
    private ListView listView;
    private boolean readEnabled;

    public ListManager(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(BaseListAdapter adapter, ListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    /** Whether opened items are marked read. */
    public void setReadEnabled(boolean readEnabled) {
        this.readEnabled = readEnabled;
    }

    public void markRead(BaseListData item) {
        if (readEnabled) {
            item.setHasRead(true);
        }
    }
}
