/*
 * Checks paging in the up-vote list. It covers the first page of 10 rows, a load-more footer at
 * the list end, stopping once the server reports no more, a pull refresh that starts over, and the
 * empty, error and retry states. The helper open launches through invoke and waits a fixed second.
 * The other helpers reach the inner ListView, the loading text and a row's text.
 */
package com.veldania.priritor.wrestle.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubServer;

import com.veldania.priritor.R;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrestleUpVoteListActivityTest {
    /**
     * A fixed wait with no early exit: ms / 50 rounds of a 50 ms sleep plus a looper drain.
     */
    private static void waitFor(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WrestleUpVoteListActivity open(String videoUrl) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WrestleUpVoteListActivity.invoke(host, videoUrl);
        WrestleUpVoteListActivity activity = Robolectric.buildActivity(WrestleUpVoteListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(1000);
        return activity;
    }

    private static ListView list(WrestleUpVoteListActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.circle_list_view)).getRefreshableView();
    }

    /** Scrolls the list to its end and lets it rest, as the list reports it to its scroll listener. */
    private static void scrollToEnd(WrestleUpVoteListActivity activity) {
        int count = activity.feedLoader.getAdapter().getCount();
        // Arguments (0, count, count) say every row is visible, so the last visible row is the
        // last one. With 10 rows, for example, this is (0, 10, 10). The idle state that follows is
        // what triggers the next load.
        activity.onScroll(list(activity), 0, count, count);
        activity.onScrollStateChanged(list(activity), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static String loadingText(WrestleUpVoteListActivity activity) {
        ViewGroup loading = (ViewGroup) activity.findViewById(R.id.loading);
        return loading.getVisibility() == View.VISIBLE ? ((TextView) loading.getChildAt(1)).getText().toString() : "";
    }

    private static String item(WrestleUpVoteListActivity activity, int position) {
        // getView with a null convertView builds a fresh row, which is cast to TextView to read
        // its text.
        return ((TextView) activity.feedLoader.getAdapter().getView(position, null, list(activity))).getText().toString();
    }

    @Test
    public void pagesToTheEndThenStopsAskingAndRefreshStartsOver() throws Exception {
        StubServer.start();
        WrestleUpVoteListActivity activity = open("video/ride.mp4");
        assertEquals("", loadingText(activity));
        // The ListView's own adapter counts header views too, so they are subtracted to leave the
        // 10 data rows.
        assertEquals(10, list(activity).getAdapter().getCount() - list(activity).getHeaderViewsCount());
        assertEquals("Fan 23", item(activity, 0));

        scrollToEnd(activity);
        // The footer appears as soon as the end is reached and is gone once the next page has
        // arrived.
        assertEquals(1, list(activity).getFooterViewsCount());
        waitFor(1000);
        assertEquals(0, list(activity).getFooterViewsCount());
        scrollToEnd(activity);
        waitFor(1000);
        // The rows run from "Fan 23" down to "Fan 1", 23 in all, after two loads at the end.
        assertEquals(23, activity.feedLoader.getAdapter().getCount());
        assertEquals("Fan 1", item(activity, 22));

        // The server said there is no more: the footer goes at once, no request is sent.
        scrollToEnd(activity);
        assertEquals(0, list(activity).getFooterViewsCount());
        assertEquals(23, activity.feedLoader.getAdapter().getCount());

        ((PullToRefreshListView) activity.findViewById(R.id.circle_list_view)).setRefreshing(true);
        waitFor(1000);
        assertEquals(10, activity.feedLoader.getAdapter().getCount());
    }

    @Test
    public void emptyVideoShowsEmptyAndServerDownShowsErrorThenRetryLoads() throws Exception {
        StubServer.start();
        WrestleUpVoteListActivity none = open("video/none.mp4");
        // The "video/none.mp4" URL gets no rows from the server, which shows the no-data text.
        assertEquals(none.getString(R.string.no_data), loadingText(none));

        // With the server stopped, the first load fails and shows the retry text. After restarting
        // it, a click on the loading view loads the first 10 rows.
        StubServer.stop();
        WrestleUpVoteListActivity activity = open("video/ride.mp4");
        assertEquals(activity.getString(R.string.network_error_retry), loadingText(activity));
        StubServer.start();
        activity.findViewById(R.id.loading).performClick();
        waitFor(1000);
        assertEquals("", loadingText(activity));
        assertEquals(10, activity.feedLoader.getAdapter().getCount());
    }
}
