/*
 * Checks how SearchAllActivity picks its fragment from AppFlavor, that it keeps a single fragment
 * across recreation, and that a map search returns the matching point. The helper start launches
 * the screen through the static invoke or invokeGCMapSearch from a host activity. It then builds
 * SearchAllActivity from the intent that the host recorded.
 */
package com.veldania.priritor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.StubServer;

import com.veldania.priritor.GreenChina.fragments.GCSearchAllFragment;
import com.veldania.priritor.GreenChina.fragments.GCSearchMapFragment;
import com.veldania.priritor.R;
import com.veldania.priritor.fragment.SearchAllFragment;
import com.veldania.priritor.module.SuberedItemInfo;

import flavor.AppFlavor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest {
    /**
     * Runs after every test, so a flavor set by one test, such as "greenchina", doesn't carry into
     * the next, and StubServer is stopped.
     */
    @After
    public void platformFlavor() {
        AppFlavor.setFlavor("platform");
        StubServer.stop();
    }

    private static SearchAllActivity start(boolean map) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (map) {
            SearchAllActivity.invokeGCMapSearch(host);
        } else {
            SearchAllActivity.invoke(host, null);
        }
        // The host only records the intent, so building from it gives the activity the same extras
        // the static method set.
        return Robolectric.buildActivity(SearchAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static Fragment shown(SearchAllActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void madeAgainKeepsOneSearchFragment() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchAllActivity.invoke(host, null);
        ActivityController<SearchAllActivity> controller =
                Robolectric.buildActivity(SearchAllActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // recreate destroys the activity and builds it again from saved state. Exactly one
        // fragment afterwards means the restored fragment was not joined by a second one.
        controller.recreate();
        SearchAllActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_all_back).getVisibility());
    }

    @Test
    public void flavorChoosesFragmentAndMapSearchFindsNearPoint() throws Exception {
        StubServer.start();
        assertEquals(SearchAllFragment.class, shown(start(false)).getClass());
        // The first start uses the current flavor and expects SearchAllFragment. After switching
        // to "greenchina", the plain search shows GCSearchAllFragment and the map search shows
        // GCSearchMapFragment.
        AppFlavor.setFlavor("greenchina");
        assertEquals(GCSearchAllFragment.class, shown(start(false)).getClass());

        SearchAllActivity activity = start(true);
        assertEquals(GCSearchMapFragment.class, shown(activity).getClass());
        ((EditText) activity.findViewById(R.id.search_all_edit)).setText("abc");
        ((EditText) activity.findViewById(R.id.search_map_lat)).setText("39.91");
        ((EditText) activity.findViewById(R.id.search_map_lng)).setText("116.40");
        // The query "abc" at latitude 39.91 and longitude 116.40 must give exactly one result,
        // titled "abc Runners".
        activity.findViewById(R.id.search_all_go).performClick();
        ListView results = (ListView) activity.findViewById(R.id.search_all_list);
        // Polls up to 40 rounds of 50 ms, about two seconds, draining the looper until the adapter
        // has rows.
        for (int i = 0; i < 40 && results.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("abc Runners", ((SuberedItemInfo) results.getAdapter().getItem(0)).getTitle());
    }
}
