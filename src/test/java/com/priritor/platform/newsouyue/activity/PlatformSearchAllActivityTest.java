/*
 * Tests PlatformSearchAllActivity under Robolectric against StubServer. Typing shows suggestions,
 * and the search action shows results and puts the query at the top of the history. An empty box
 * with no hint is refused, and a server that is down gives the network-error text. open() starts
 * the screen through its own gotoSearchAll launcher, so the built activity gets the launcher's
 * intent. idle() mixes real sleeps with main-looper runs so that server replies can be delivered.
 */
package com.priritor.platform.newsouyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubServer;

import com.veldania.priritor.R;
import com.veldania.priritor.module.SuberedItemInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformSearchAllActivityTest {
    /** Frees the port for tests in other sandboxes, which read the same priritor.port. */
    @After
    public void serverDown() {
        StubServer.stop();
    }

    /**
     * Each round sleeps 50 ms and then idles the main looper, so idle(20) covers about 1 s.
     */
    private static void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A null text opens the screen with no initial text. Any other value is handed to the launcher
     * together with "test".
     */
    private static PlatformSearchAllActivity open(String text) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformSearchAllActivity.gotoSearchAll(host, "test", text);
        // Takes the intent the host asked to start and builds the activity from it, so its extras
        // reach onCreate.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PlatformSearchAllActivity.class, started).setup().get();
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    @Test
    public void suggestsSearchesAndKeepsHistory() throws Exception {
        StubServer.start();
        PlatformSearchAllActivity activity = open(null);
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        View data = activity.findViewById(R.id.search_data_list);

        // Nothing typed and no "大家都在搜:" hint: the search is refused.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The data list must stay hidden because the refused search shows no results.
        idle(10);
        assertTrue(!data.isShown());

        edit.setText("abc");
        idle(20);
        ListView suggestions = list(activity, R.id.search_auto_complete);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // Five suggestions come back, and each title contains "abc" in any case.
        assertEquals(5, suggestions.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            String title = ((SuberedItemInfo) suggestions.getAdapter().getItem(i)).getTitle();
            assertTrue(title, title.toLowerCase().contains("abc"));
        }

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(20);
        // A search hides the suggestions and shows the five results in the data list.
        assertEquals(View.GONE, suggestions.getVisibility());
        assertTrue(data.isShown());
        assertEquals(5, ((ListView) data).getAdapter().getCount());

        // Next time the start view lists the query; an initial text searches through the hint.
        activity = open("weather");
        ListView history = list(activity, R.id.search_history_list);
        assertEquals("abc", history.getAdapter().getItem(0));
        // A new screen after a search suggests as its text is typed.
        EditText again = (EditText) activity.findViewById(R.id.search_edit);
        again.setText("ab");
        idle(20);
        assertEquals(View.VISIBLE, list(activity, R.id.search_auto_complete).getVisibility());
        // The box is emptied, so this search relies on the initial text "weather". Its first
        // result and the new head of the history both come from it.
        again.setText("");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(20);
        ListView results = list(activity, R.id.search_data_list);
        assertEquals("Weather Today", ((SuberedItemInfo) results.getAdapter().getItem(0)).getTitle());
        assertEquals("weather", history.getAdapter().getItem(0));
        // Back on the first screen, a tap that gives the box its focus back, then typing, suggests again.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        edit.setText("ab");
        idle(20);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        StubServer.start();
        // The server is started and then stopped at once, so the search request finds no server.
        StubServer.stop();
        PlatformSearchAllActivity activity = open("abc");
        ((EditText) activity.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(20);
        TextView empty = (TextView) activity.findViewById(R.id.search_data_empty);
        // The empty view is shown and holds the network_error string.
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.network_error), empty.getText().toString());
    }
}
