/*
 * Robolectric tests of the live list fragment against StubServer. They cover paging to the end and
 * refreshing, opening a room or a forecast page on click, an empty srp list, a failed load with
 * retry, and keeping the srp id across recreation. waitFor polls a condition while idling the main
 * looper, so answers posted back to it are handled. scrollToEnd fakes reaching the list's end by
 * setting the fragment's last visible index and firing the list's scroll listener directly.
 */
package com.priritor.platform.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.StubServer;

import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.live.activity.LiveActivity;
import com.veldania.priritor.live.activity.LiveWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommunityLiveFragmentTest {
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Makes up to 100 tries, 50 ms apart, or about five seconds. It returns without failing
        // when time runs out, so the asserts after each call do the checking.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void scrollToEnd(CommunityLiveFragment_priritor f) {
        ListView list = f.listView.getRefreshableView();
        // Set to the count plus one so the end counts as reached without real scrolling; for
        // example, 10 items give 11.
        f.lastVisibleIndex = f.adapter.getCount() + 1;
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void liveTabPagesToEndReloadsAndOpensRoomAndForecast() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(activity.getString(R.string.live_tab));
        // Idling lets the tab switch create the fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        final CommunityLiveFragment_priritor f = (CommunityLiveFragment_priritor)
                activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.live_tab));
        waitFor(() -> f.adapter.getCount() > 0);
        // The first page holds 10 items. The pages after it bring the count to 20 and then 24.
        assertEquals(10, f.adapter.getCount());
        assertEquals(View.VISIBLE, f.getHeaderLayout().getVisibility());
        assertEquals("6 forecasts ›", ((TextView) f.getHeaderLayout().findViewById(R.id.forecast_count)).getText().toString());

        scrollToEnd(f);
        waitFor(() -> f.adapter.getCount() > 10);
        assertEquals(20, f.adapter.getCount());
        scrollToEnd(f);
        waitFor(() -> f.adapter.getCount() > 20);
        assertEquals(24, f.adapter.getCount());
        scrollToEnd(f);
        // no more pages: no footer is shown and nothing is asked
        assertEquals(0, f.listView.getRefreshableView().getFooterViewsCount());

        // A pull refresh replaces the 24 paged items with the first page again, so the wait is for
        // exactly 10.
        f.listView.setRefreshing(true);
        waitFor(() -> f.adapter.getCount() == 10);
        assertEquals(10, f.adapter.getCount());

        ListView list = f.listView.getRefreshableView();
        // Item positions start after the header views, so the header count is the first item's
        // position.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(501L, started.getLongExtra("roomId", 0));

        // a forecast not yet live opens its web page, which loads the forecast's url
        ReflectionHelpers.setStaticField(CommunityLiveFragment_priritor.class, "lastClickTime", 0L);
        // Resetting lastClickTime just above lets this second click through. Header count plus 3
        // is the fourth item, whose page url ends in id=4.
        list.performItemClick(null, list.getHeaderViewsCount() + 3, 0);
        LiveWebActivity web = Robolectric.buildActivity(LiveWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The expected url is built from the priritor.host and priritor.port system properties.
        assertEquals("http://" + System.getProperty("priritor.host") + ":" + System.getProperty("priritor.port")
                + "/api/live/forecast?id=4", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void emptySrpShowsEmptyImageAndServerDownShowsError() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final CommunityLiveFragment_priritor empty = CommunityLiveFragment_priritor.newInstance(activity);
        empty.setSrpId("9999");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        // Child 1 of the header layout is taken as the empty image.
        final View emptyImage = empty.getHeaderLayout().getChildAt(1);
        waitFor(() -> emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getHeaderLayout().getVisibility());
        assertEquals(0, empty.adapter.getCount());

        // With the server stopped, the second fragment's first load fails and its loading view
        // shows the retry text.
        StubServer.stop();
        final CommunityLiveFragment_priritor failing = CommunityLiveFragment_priritor.newInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failing).commitNow();
        final View loading = failing.getView().findViewById(R.id.ll_data_loading);
        final String error = activity.getString(R.string.network_error_retry);
        waitFor(() -> texts(loading).equals(error));
        assertEquals(error, texts(loading));

        StubServer.start();
        // A click on the loading view retries. Afterwards the list holds 10 items and the loading
        // view is gone.
        loading.performClick();
        waitFor(() -> failing.adapter.getCount() > 0);
        assertEquals(10, failing.adapter.getCount());
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** Made again by the system, a live list keeps its srp id; when its screen ends the context goes. */
    @Test
    public void madeAgainKeepsSrpIdAndEndLetsContextGo() throws Exception {
        StubServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CommunityLiveFragment_priritor live = CommunityLiveFragment_priritor.newInstance(controller.get());
        live.setSrpId("9999");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, live, "srp").commitNow();
        // recreate destroys and rebuilds the activity, so the fragment found by tag is a new
        // instance restored from saved state.
        controller.recreate();
        assertEquals("9999", ((CommunityLiveFragment_priritor) controller.get().getSupportFragmentManager()
                .findFragmentByTag("srp")).getSrpId());
        controller.pause().stop().destroy();
        // After destroy, the fragment's static appContext must be null.
        assertNull(CommunityLiveFragment_priritor.appContext);
    }

    private static String texts(View v) {
        // Reads the text of the loading view's second child.
        return ((TextView) ((android.view.ViewGroup) v).getChildAt(1)).getText().toString();
    }
}
