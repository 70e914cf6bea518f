/*
 * Robolectric tests of the person tab against StubServer, with a @Before method that creates an
 * account and stores the returned user in AppSession. Tests reach the tab through MainActivity's
 * tab host and find its ContentFragment and InterestFragment children by class. They drive paging,
 * pull to refresh, grid clicks, recreation, another user's empty page, and a failed load followed
 * by a retry. waitFor idles the main looper while it polls, and it fails the test when the
 * condition never holds.
 */
package com.priritor.platform.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.StubServer;

import com.google.gson.Gson;
import com.priritor.platform.view.PersonCenterView;
import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.activeshow.activity.SRPActivity;
import com.veldania.priritor.circle.model.PersonPageParam;
import com.veldania.priritor.circle.ui.CircleActivity;
import com.veldania.priritor.module.User;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.AppSession;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;
import invite.CreateAccountRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The person tab: the user's content pages and interests from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test at the wait itself.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void login() throws Exception {
        StubServer.start();
        // A one-slot array lets the anonymous callback store the answer through a final local.
        final NetResponse[] answer = new NetResponse[1];
        RequestManager.getInstance().addRequest(new CreateAccountRequest(51001, new HttpCallback() {
            public void onHttpStart(HttpResponse r) {
            }

            public void onHttpResponse(HttpResponse r) {
                answer[0] = (NetResponse) r.getResult();
            }

            public void onHttpError(HttpResponse r) {
            }
        }));
        waitFor(() -> answer[0] != null);
        // The answer body is read as a User and set as the session user before any tab loads.
        AppSession.getInstance().setUser(new Gson().fromJson(answer[0].getBody(), User.class));
    }

    private static PersonCenterView personTab() throws Exception {
        return personTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static PersonCenterView personTab(MainActivity activity) throws Exception {
        String tag = activity.getString(R.string.person_tab);
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Tab content joins the fragment manager only after a looper turn, so the wait polls until
        // the tag resolves.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (PersonCenterView) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(PersonCenterView page, Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type);
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The refresh listener is read by reflection from mListener, because setRefreshing(true)
        // alone does not call it.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void contentPagesToTheEndAndRefreshes() throws Exception {
        PersonCenterView page = personTab();
        final ContentFragment content = child(page, ContentFragment.class);
        waitFor(() -> content.getAdapter().getCount() == 10);
        ListView list = content.listView;
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Each round fakes a scroll that shows one past the shown count, then an idle state. It
        // then waits for both more items and a finished load.
        while (content.loader.hasMore()) {
            final int shown = content.getAdapter().getCount();
            scroll.onScroll(list, 0, shown + 1, shown + 1);
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> content.getAdapter().getCount() > shown && content.loader.isLoadFinished());
        }
        // Twenty-three items in all means pages of 10, 10 and 3. No footer remains once hasMore is
        // false.
        assertEquals(23, content.getAdapter().getCount());
        assertEquals(0, list.getFooterViewsCount());
        BaseListData last = content.getAdapter().getDatas().get(22);
        assertTrue(last.getTitle().endsWith(" #1"));

        pull(page.getRefreshLayout());
        // A pull refresh must drop back to the first page of 10 and also stop the spinner.
        waitFor(() -> content.getAdapter().getCount() == 10 && !page.getRefreshLayout().isRefreshing());
    }

    @Test
    public void interestsGridOpensCircleAndSrp() throws Exception {
        PersonCenterView page = personTab();
        page.getView().findViewById(R.id.tab_interest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InterestFragment interests = child(page, InterestFragment.class);
        final RecyclerView grid = (RecyclerView) interests.getView().findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        View root = page.getActivity().getWindow().getDecorView();
        // Measuring and laying out the window at 480 by 800 pixels gives the grid child views, so
        // getChildAt has rows to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        grid.getChildAt(0).performClick();
        Intent circle = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(CircleActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("srp1", circle.getStringExtra("srpId"));
        grid.getChildAt(2).performClick();
        Intent srp = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SRPActivity.class.getName(), srp.getComponent().getClassName());
        assertEquals("跑步", srp.getStringExtra("keyword"));

        pull(page.getRefreshLayout());
        waitFor(() -> !page.getRefreshLayout().isRefreshing());
    }

    /** Made again after a restart, the page holds one content list and one interests grid, its own. */
    @Test
    public void madeAgainKeepsOnePairOfFragments() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // an interests refresh is still on its way when the screen is made again
        child(personTab(controller.get()), InterestFragment.class).requestInterests(2020);
        controller.recreate();
        PersonCenterView page = personTab(controller.get());
        int children = 0;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // Null entries are skipped, since the child fragment list can hold nulls for removed
            // fragments.
            children += f == null ? 0 : 1;
        }
        // Exactly one ContentFragment and one InterestFragment means the restored children were
        // not added again beside new ones.
        assertEquals(2, children);
        final ContentFragment content = child(page, ContentFragment.class);
        waitFor(() -> content.getAdapter().getCount() == 10);
        // The content list must use the rebuilt page's refresh layout.
        assertEquals(page.getRefreshLayout(), content.getRefreshLayout());
    }

    @Test
    public void someoneElsesEmptyPageShowsEmptyViewAndHint() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonCenterView page = new PersonCenterView();
        Bundle args = new Bundle();
        // A PersonPageParam for user "1", with null, null and 0 as its other arguments.
        args.putSerializable("param", new PersonPageParam("1", null, null, 0));
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // a second page beside it keeps its own fragments' page
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonCenterView()).commitNow();
        final ContentFragment content = child(page, ContentFragment.class);
        // This check holds even with a second page added to the same container, so each child is
        // tied to its own page.
        assertEquals(page.getRefreshLayout(), content.getRefreshLayout());
        final View loading = content.getView().findViewById(R.id.ll_data_loading);
        // The empty state is reached once loading is done, nothing is listed, and the visible
        // loading view shows the no-data text.
        waitFor(() -> content.loader.isLoadFinished() && content.getAdapter().getCount() == 0
                && hasText(loading, activity.getString(R.string.no_data)));

        InterestFragment interests = child(page, InterestFragment.class);
        final RecyclerView grid = (RecyclerView) interests.getView().findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter() != null);
        // The interests grid holds a single item, and its layout manager must not scroll
        // vertically.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertFalse(grid.getLayoutManager().canScrollVertically());
    }

    @Test
    public void serverDownShowsLoadFailedAndRetryLoads() throws Exception {
        // The server is stopped before the tab opens, so the first content load fails and shows
        // the load-failed retry text.
        StubServer.stop();
        PersonCenterView page = personTab();
        final ContentFragment content = child(page, ContentFragment.class);
        final View loading = content.getView().findViewById(R.id.ll_data_loading);
        waitFor(() -> hasText(loading, page.getString(R.string.load_failed_retry)));
        StubServer.start();
        // Clicking the loading view retries. Success hides the loading view and shows the list.
        loading.performClick();
        waitFor(() -> content.getAdapter().getCount() == 10);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.listView.getVisibility());
    }

    private static boolean hasText(View loading, String text) {
        // Returns true only when a TextView child has exactly the text and the loading view itself
        // is visible. contentEquals compares the CharSequence without converting it.
        for (int i = 0; i < ((android.view.ViewGroup) loading).getChildCount(); i++) {
            View v = ((android.view.ViewGroup) loading).getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return loading.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
