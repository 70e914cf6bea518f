package com.veldania.priritor.adapter.baselistadapter;

import android.app.Activity;
import android.widget.ListView;

import com.veldania.priritor.module.listmodule.BaseListData;

/**
 * Looks after a content list: its adapter and list view, the channel it shows, and the items'
 * flags.
 */
public class ListManager {
    private final Activity activity;
    private BaseListAdapter adapter;
    private ListView listView;
    private String channel;
    private String keyword;
    private boolean readEnabled;

    public ListManager(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(BaseListAdapter adapter, ListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** Whether opened items are marked read (markRead). */
    public void setReadEnabled(boolean readEnabled) {
        this.readEnabled = readEnabled;
    }

    /**
     * Does nothing unless setReadEnabled(true) was called; readEnabled starts false, so by default
     * opened items stay unread.
     */
    public void markRead(BaseListData item) {
        if (readEnabled) {
            item.setHasRead(true);
        }
    }

    /**
     * Clears the update flag whatever readEnabled is set to.
     */
    public void removeUpdateFlag(BaseListData item) {
        item.setUpdate(false);
    }
}
