/*
 * Checks that the community tab fragment picks its child layout from the "ModuleUuid" argument and
 * stores tag names under a CategoryCache key. It also checks that, inside MainActivity, a load
 * failure shows retry text and a click on the loading view loads again. The helper open attaches
 * the fragment to a plain FragmentActivity and waits a fixed second. The helper loadingText reads
 * the loading view's message, or "" when that view is hidden.
 */
package com.veldania.priritor.activeshow.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.fragment.MyFragmentTabHost;
import com.veldania.priritor.utils.CategoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityNewTabFragmentTest {
    /**
     * A fixed wait with no early exit: ms / 50 rounds of a 50 ms sleep plus a looper drain, so
     * 1000 gives 20 rounds.
     */
    private static void waitFor(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Fragment open(String uuid) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityNewTabFragment tab = new CommunityNewTabFragment();
        Bundle args = new Bundle();
        args.putString("ModuleUuid", uuid);
        tab.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view exists before the wait
        // begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(1000);
        return tab;
    }

    private static String loadingText(Fragment tab) {
        ViewGroup loading = (ViewGroup) tab.getView().findViewById(R.id.community_list_loading);
        // Child 1 of the loading group is cast to TextView. A hidden view gives "", so "no
        // message" can be compared like any other text.
        return loading.getVisibility() == View.VISIBLE ? ((TextView) loading.getChildAt(1)).getText().toString() : "";
    }

    @Test
    public void showsTheLayoutOfTheModuleTypeAndCachesItsTags() throws Exception {
        StubServer.start();
        Fragment news = open("news");
        assertTrue(news.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof CommunityAndNewsTabFragment);
        // The key "post_cat;egory" is used exactly as the cache stores it.
        assertTrue(CategoryCache.getString("post_cat;egory", "").contains("City news"));

        Fragment inside = open("inside");
        assertTrue(inside.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof InCommunityFragment);
        assertTrue(CategoryCache.getString("post_cat;egory", "").contains("Riders club"));

        Fragment archive = open("archive");
        // The "archive" module gets no child fragment and shows the no-data text. Its load also
        // leaves the tag key absent, so the null default comes back.
        assertNull(archive.getChildFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(archive.getString(R.string.no_data), loadingText(archive));
        assertNull(CategoryCache.getString("post_cat;egory", null));
    }

    @Test
    public void mainActivityTabShowsErrorAndRetryLoads() throws Exception {
        // Starting and then stopping the server leaves nothing answering, so the tab's first load
        // fails.
        StubServer.start();
        StubServer.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MyFragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(activity.getString(R.string.community_tab));
        waitFor(1000);
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.community_tab));
        assertEquals(activity.getString(R.string.network_error_retry), loadingText(tab));

        StubServer.start();
        // With the server back up, a click on the loading view runs the load again, after which
        // the view is hidden and the news layout appears.
        tab.getView().findViewById(R.id.community_list_loading).performClick();
        waitFor(1000);
        assertEquals("", loadingText(tab));
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.content_layout) instanceof CommunityAndNewsTabFragment);
    }
}
