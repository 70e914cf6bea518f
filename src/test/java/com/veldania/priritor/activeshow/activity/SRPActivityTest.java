/*
 * Drives the search-result page and the community page against StubServer and checks what they
 * show and how their listeners react. The helper open builds SRPActivity from the intent made by
 * srp. It then waits until the live tab list has rows, titlePop is null and the ad flipper has
 * children, so every assertion runs after the asynchronous loads finish. Each test starts
 * StubServer and sets MainApplication.srpRecAd to true before opening a page. The helper touch
 * feeds the synthetic events that drag the community layout down to start a refresh.
 */
package com.veldania.priritor.activeshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.priritor.platform.fragment.LiveTabFragment;
import com.veldania.priritor.MainApplication;
import com.veldania.priritor.R;
import com.veldania.priritor.circle.ui.CircleActivity;
import com.veldania.priritor.service.download.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SRPActivityTest {
    /**
     * Polls the condition up to 100 times, sleeping 50 ms and draining the main looper each round,
     * so it gives up after about five seconds without failing. Callers assert afterwards to catch
     * a timeout. Draining the looper is what lets results that are posted to the main thread
     * arrive.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Both SRPActivity and InCommunityActivity are started with the same two extras, "keyword" and
     * "srpId".
     */
    private static Intent srp(Class<?> page, String keyword, String srpId) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("keyword", keyword).putExtra("srpId", srpId);
    }

    private static SRPActivity open(String keyword, String srpId) throws Exception {
        final SRPActivity a = Robolectric.buildActivity(SRPActivity.class, srp(SRPActivity.class, keyword, srpId)).setup().get();
        // The fragment is read before waiting so the lambda can poll its adapter.
        final LiveTabFragment tab = (LiveTabFragment) a.getSupportFragmentManager().findFragmentById(R.id.srp_content);
        waitFor(() -> tab.getAdapter().getCount() > 0 && a.titlePop == null && a.recAdFlipper.getChildCount() > 0);
        return a;
    }

    private static void touch(View v, int action, float y) {
        // Down time and event time are both now, x stays at 10 and metaState is 0, so a sequence
        // of these events differs only in y and forms a vertical drag.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void pageShowsLiveTabAndAdsAndCommunityRefreshEnds() throws Exception {
        StubServer.start();
        MainApplication.srpRecAd = true;
        SRPActivity a = open("music", "1001");
        LiveTabFragment tab = (LiveTabFragment) a.getSupportFragmentManager().findFragmentById(R.id.srp_content);
        assertEquals("music", a.titleMenuView.getText().toString());
        assertEquals(6, tab.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.recAdLayout.getVisibility());
        assertEquals(2, a.recAdFlipper.getChildCount());
        // a tap on the load-more footer opens nothing
        tab.showLoadMoreFooter();
        // Sets the static lastClickTime back to 0 before the item click below.
        ReflectionHelpers.setStaticField(LiveTabFragment.class, "lastClickTime", 0L);
        // The position is the header count plus 6. With the 6 rows asserted above, this is one
        // past the last row, which is the footer added by showLoadMoreFooter. With one header, for
        // example, rows sit at positions 1 to 6 and position 7 is the footer.
        tab.getListView().performItemClick(null, tab.getListView().getHeaderViewsCount() + 6, 0);
        assertNull(shadowOf(a).getNextStartedActivity());

        final InCommunityActivity c = Robolectric.buildActivity(InCommunityActivity.class,
                srp(InCommunityActivity.class, "music", "1001")).setup().get();
        final LiveTabFragment f = (LiveTabFragment) c.getSupportFragmentManager().findFragmentById(R.id.community_list);
        waitFor(() -> f.getAdapter().getCount() > 0);
        View layout = c.getCommunity_content();
        // The drag goes down at y 100 and moves half the layout height before lifting. A layout
        // 800 px tall, for example, gives a 400 px pull, ending at y 500.
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 100 + layout.getHeight() / 2f);
        touch(layout, MotionEvent.ACTION_UP, 100 + layout.getHeight() / 2f);
        assertEquals(View.VISIBLE, c.getRefresh_progressbar().getVisibility());
        // The bar must first be visible (asserted above) and then go back to GONE once the refresh
        // finishes. The assert after the wait fails if it never does.
        waitFor(() -> c.getRefresh_progressbar().getVisibility() == View.GONE);
        assertEquals(View.GONE, c.getRefresh_progressbar().getVisibility());
    }

    @Test
    public void listenersOpenResultsDownloadAdAndCloseAdBar() throws Exception {
        StubServer.start();
        MainApplication.srpRecAd = true;
        SRPActivity a = open("music", "1001");

        // the title arrow lists "music live" (another srp) and "Music Circle" (a circle)
        a.findViewById(R.id.btn_popTitle).performClick();
        // The popup's content view is a ViewGroup whose first two children are the "music live"
        // and "Music Circle" entries.
        ViewGroup items = (ViewGroup) a.titlePop.getContentView();
        items.getChildAt(0).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the next call returns
        // the one started by the second entry.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SRPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("music live", next.getStringExtra("keyword"));
        assertEquals("1002", next.getStringExtra("srpId"));
        items.getChildAt(1).performClick();
        assertEquals(CircleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The popup is dismissed and the arrow clicked again to check that it shows a second time.
        a.titlePop.dismiss();
        a.findViewById(R.id.btn_popTitle).performClick();
        assertTrue(a.titlePop.isShowing());
        a.titlePop.dismiss();

        // the app ad asks first, then downloads the stand-in's file
        for (int i = 0; i < a.recAdFlipper.getChildCount(); i++) {
            TextView ad = (TextView) a.recAdFlipper.getChildAt(i);
            if (ad.getText().toString().equals("Priritor app")) {
                ad.performClick();
            }
        }
        // Confirms the dialog raised by the ad click. The looper is then drained so the start of
        // the service gets recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric only records the started service, so the test builds DownloadService from
        // that intent itself and runs startCommand with flags 0 and startId 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        final File file = new File(service.getFilesDir(), "download/ad.apk");
        // The download runs off the main thread, so the test polls until the file reaches its full
        // 4096 bytes.
        waitFor(() -> file.length() == 4096);
        assertEquals(4096, file.length());

        a.findViewById(R.id.rec_ad_close).performClick();
        assertEquals(View.GONE, a.recAdLayout.getVisibility());
        // After the bar is closed, a fresh page for the same keyword must keep it hidden.
        SRPActivity again = Robolectric.buildActivity(SRPActivity.class, srp(SRPActivity.class, "music", "1001")).setup().get();
        final LiveTabFragment tab = (LiveTabFragment) again.getSupportFragmentManager().findFragmentById(R.id.srp_content);
        waitFor(() -> tab.getAdapter().getCount() > 0);
        // The extra 200 ms sleep and drain give any late ad load time to show the bar before the
        // visibility check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.recAdLayout.getVisibility());
    }
}
