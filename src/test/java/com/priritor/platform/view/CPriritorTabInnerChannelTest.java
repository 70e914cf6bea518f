/*
 * Tests CPriritorTabInnerChannel, the news list of MainActivity's home tab, under Robolectric
 * against StubServer. One test checks the first page and then drives paging by calling the
 * channel's scroll callbacks directly until the count stops growing. It then marks a tapped item
 * read and checks that a pull-to-refresh reloads page one with the mark kept. The other test
 * starts with no user, no kept channel list and no server, reaching both error views, and checks
 * that each retry loads the list once the server is up. settle() lets server replies posted from
 * other threads run on the main looper.
 */
package com.priritor.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubServer;

import com.google.gson.Gson;
import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.adapter.baselistadapter.BaseListAdapter;
import com.veldania.priritor.module.User;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CPriritorTabInnerChannelTest {
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Runs 20 rounds of a 50 ms sleep plus a main-looper idle, about 1 s in all.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static BaseListAdapter adapter(ListView list) {
        // The list's adapter is a HeaderViewListAdapter. The wrapped BaseListAdapter counts only
        // data items.
        return (BaseListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Shows page one, pages on by last id until the server has no more, keeps a read mark over a pull. */
    @Test
    public void loadsPagesAndKeepsReadMark() throws Exception {
        StubServer.start();
        AppSession.getInstance().setUser(new Gson().fromJson("{\"userId\":7}", User.class));
        MainActivity activity = launch();
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pull_to_refresh_list);
        // The channel view is the grandparent of the pull-to-refresh list.
        CPriritorTabInnerChannel channel = (CPriritorTabInnerChannel) pull.getParent().getParent();
        ListView list = pull.getRefreshableView();
        BaseListAdapter adapter = adapter(list);
        // carousel, pinned item, ten news items
        assertEquals(12, adapter.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_data_loading).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.home_ad_flipper)).getChildCount() > 0);

        // Each round reports a scroll to the end and then idle. The count goes 12, 22, 27, 27: a
        // page of ten, then five, then nothing more, so the last round leaves it unchanged.
        for (int expected : new int[]{22, 27, 27}) {
            channel.onScroll(list, 0, adapter.getCount() + 2, adapter.getCount() + 2);
            channel.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            settle();
            assertEquals(expected, adapter.getCount());
        }
        BaseListData last = adapter.getDatas().get(26);
        // Item 2 is the first news item and item 26 is 24 items later. Ids fall by one per item,
        // so its id is 24 lower.
        assertEquals(adapter.getDatas().get(2).getId() - 24, last.getId());

        BaseListData tapped = adapter.getDatas().get(3);
        // List position 4 maps to data index 3, which is the tapped item.
        list.performItemClick(null, 4, 4);
        assertTrue(tapped.isHasRead());
        // After the refresh the first page has 12 items again. Index 3 has the same id and is
        // still read, while index 4 is not.
        pull.setRefreshing(true);
        settle();
        assertEquals(12, adapter.getCount());
        assertTrue(adapter.getDatas().get(3).isHasRead());
        assertEquals(tapped.getId(), adapter.getDatas().get(3).getId());
        assertFalse(adapter.getDatas().get(4).isHasRead());
    }

    /**
     * A first start with the server down (no channel kept) shows the home tab's net error, whose retry
     * binds the first channel; later, with the channels kept, the channel's own net error and retry.
     */
    @Test
    public void netErrorThenRetryLoads() throws Exception {
        // The server has not been started yet, so this first launch fails.
        AppSession.getInstance().setUser(null);
        CategoryCache.remove("subscribe_balls_null");
        MainActivity first = launch();
        // The home tab's fragment is found by its tag, and child 1 of its view shows the retry
        // text.
        ViewGroup home = (ViewGroup) first.getSupportFragmentManager().findFragmentByTag(first.getString(R.string.home_tab)).getView();
        assertEquals(first.getString(R.string.network_error_retry), ((TextView) home.getChildAt(1)).getText().toString());
        StubServer.start();
        // Clicking the home view retries and binds the first channel now that the server is up.
        home.performClick();
        settle();
        assertEquals(12, adapter(((PullToRefreshListView) first.findViewById(R.id.pull_to_refresh_list)).getRefreshableView()).getCount());
        // The server is down again, so the second launch shows the channel's own error on
        // ll_data_loading.
        StubServer.stop();
        MainActivity activity = launch();
        View loading = activity.findViewById(R.id.ll_data_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(((TextView) ((android.view.ViewGroup) loading).getChildAt(1)).getText().toString()
                .equals(activity.getString(R.string.network_error_retry)));
        StubServer.start();
        loading.performClick();
        settle();
        // The channel's retry hides the loading view and loads the 12-item first page.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(12, adapter(((PullToRefreshListView) activity.findViewById(R.id.pull_to_refresh_list)).getRefreshableView()).getCount());
    }
}
