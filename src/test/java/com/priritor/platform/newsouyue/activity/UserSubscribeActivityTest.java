/*
 * Tests UserSubscribeActivity under Robolectric against StubServer, with a different logged-in
 * user in each test. The first test builds MainActivity, moves a channel out of the subscribed
 * list and closes the screen. It then checks the saving and saved dialog texts, that the screen
 * finishes, that the home list now starts with the new first channel, and that a fresh screen
 * loads the saved list. The second test opens with the server down, retries once it is up, then
 * leaves with the server down again and gets the failure dialog.
 */
package com.priritor.platform.newsouyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.google.gson.Gson;
import com.veldania.priritor.MainActivity;
import com.veldania.priritor.R;
import com.veldania.priritor.module.HomeBallBean;
import com.veldania.priritor.module.User;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;
import com.veldania.priritor.utils.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSubscribeActivityTest {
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

    private static UserSubscribeActivity open() throws InterruptedException {
        UserSubscribeActivity activity = Robolectric.buildActivity(UserSubscribeActivity.class).setup().get();
        settle();
        return activity;
    }

    private static String row(UserSubscribeActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recy_content);
        // The row's item view itself is the TextView. findViewHolderForAdapterPosition returns
        // null for a position that is not laid out, and that null would throw here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    private static String mine(UserSubscribeActivity activity) {
        StringBuilder out = new StringBuilder();
        // Joins the keywords in getSubscribed order, each followed by a space, and trims the end.
        // An empty list gives "".
        for (HomeBallBean ball : activity.subscribeManager.getSubscribed()) {
            out.append(ball.getKeyword()).append(' ');
        }
        return out.toString().trim();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the first child of the latest dialog's content view as its TextView.
        return ((TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private static String firstHomeTitle(MainActivity home) {
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.pull_to_refresh_list);
        // Reads position 2 of the list's own adapter. The tests expect its title to start with
        // "置顶" and then the first subscribed channel.
        return ((BaseListData) list.getRefreshableView().getAdapter().getItem(2)).getTitle();
    }

    /** Lists the channels, a tap moves one out, close saves it on the server and the home tab rebinds. */
    @Test
    public void movesChannelSavesAndHomeRebinds() throws Exception {
        StubServer.start();
        AppSession.getInstance().setUser(new Gson().fromJson("{\"userId\":8}", User.class));
        // Home is built before the subscription screen so that its rebinding after the save can be
        // checked.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(firstHomeTitle(home).startsWith("置顶 推荐"));

        UserSubscribeActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.list_loading).getVisibility());
        // Rows 1 and 2 hold the first two subscribed channels. Row 0 is not checked.
        assertEquals("推荐", row(activity, 1));
        assertEquals("图集", row(activity, 2));
        assertEquals("推荐 图集 段子 GIF", mine(activity));
        ((RecyclerView) activity.findViewById(R.id.recy_content)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        activity.findViewById(R.id.btn_close).performClick();
        // The saving text is already shown before the looper runs. After settle() it is replaced
        // by the saved text.
        assertEquals(activity.getString(R.string.subscribe_saving), dialogText());
        settle();
        assertEquals(activity.getString(R.string.subscribe_saved), dialogText());
        assertTrue(activity.isFinishing());
        // The home list has rebound, and its title at position 2 now begins with the new first
        // channel.
        assertTrue(firstHomeTitle(home).startsWith("置顶 图集"));

        UserSubscribeActivity again = open();
        assertEquals("图集 段子 GIF", mine(again));
    }

    /** Net error with retry, then a save with the server down reports failure. */
    @Test
    public void netErrorRetryAndFailedSave() throws Exception {
        StubServer.start();
        // Starting and stopping the server makes the first load fail.
        StubServer.stop();
        AppSession.getInstance().setUser(new Gson().fromJson("{\"userId\":9}", User.class));
        UserSubscribeActivity activity = open();
        View loading = activity.findViewById(R.id.list_loading);
        assertEquals(activity.getString(R.string.network_error_retry),
                ((TextView) ((ViewGroup) loading).getChildAt(1)).getText().toString());
        StubServer.start();
        // Clicking the loading view retries the load, which now reaches the restarted server.
        loading.performClick();
        settle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("推荐", row(activity, 1));
        StubServer.stop();
        // Back also saves. With the server stopped, this gives the failure dialog, and the screen
        // still finishes.
        activity.onBackPressed();
        settle();
        assertEquals(activity.getString(R.string.subscribe_save_failed), dialogText());
        assertTrue(activity.isFinishing());
    }
}
