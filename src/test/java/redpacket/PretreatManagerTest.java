/*
 * Runs MainActivity under Robolectric against StubServer to check what the app does with an invite
 * code found on the clipboard. A first run with a code ends logged in, with the inviter as friend
 * and relation. A later start with the stored session adds a new inviter as a friend, and text
 * whose code does not fit is left untouched. Requests share one callback whose result await polls
 * while running the main looper, and awaitFlow waits the same way for a new FlowState. freshRun
 * resets singletons and cached keys before each test, and newProcess does so between starts.
 */
package redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.StubServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priritor.business.activity.BusinessCommunityActivity;
import com.priritor.special.models.FlowState;
import com.veldania.priritor.MainActivity;
import com.veldania.priritor.module.User;
import com.veldania.priritor.net.NetResponse;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;

import flow.FlowStateStore;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import invite.CreateAccountRequest;

import io.UserRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PretreatManagerTest {
    /**
     * Set by grab and put back to null by await, so each await waits for a response newer than the
     * one it last read.
     */
    private NetResponse answer;
    /**
     * Only a delivered response is kept, so a failed request leaves answer null and the waiting
     * await ends in a NullPointerException after about five seconds.
     */
    private final HttpCallback grab = new HttpCallback() {
        public void onHttpStart(HttpResponse r) {
        }

        public void onHttpResponse(HttpResponse r) {
            answer = (NetResponse) r.getResult();
        }

        public void onHttpError(HttpResponse r) {
        }
    };

    /** Singletons outlive a test under Robolectric: drop them as a new process would. */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(PretreatManager.class, "instance", null);
        // Unlike setUser(null) in freshRun, this only drops the in-memory field, and the second
        // test's later starts still expect to run logged in.
        ReflectionHelpers.setField(AppSession.getInstance(), "user", null);
    }

    @Before
    public void freshRun() throws Exception {
        StubServer.start();
        newProcess();
        // Without these keys each test starts as a first run, unless it puts them back as the
        // first test does.
        CategoryCache.remove("showGuide_new");
        CategoryCache.remove("version_name");
        AppSession.getInstance().setUser(null);
    }

    /**
     * Each round sleeps 50 ms so background work such as an HTTP call can post back, then runs the
     * main looper's queue, so idle(20) is about one second.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JsonObject await() throws InterruptedException {
        for (int i = 0; i < 100 && answer == null; i++) {
            idle(1);
        }
        JsonObject body = answer.getBody();
        answer = null;
        return body;
    }

    /** An account made by the server, as the app's own request gets it. */
    private User newAccount() throws Exception {
        RequestManager.getInstance().addRequest(new CreateAccountRequest(51001, grab));
        return new Gson().fromJson(await(), User.class);
    }

    private static void setClip(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, text));
    }

    private static String clip() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The comparison is by identity, so it returns once a different state object is stored. After
     * about five seconds it returns the old one, which the callers' assertions then reject.
     */
    private static FlowState awaitFlow(FlowState before) throws InterruptedException {
        for (int i = 0; i < 100 && FlowStateStore.getInstance().getState() == before; i++) {
            idle(1);
        }
        return FlowStateStore.getInstance().getState();
    }

    @Test
    public void codeIsTenCharactersBetweenOneSymbol() throws Exception {
        // Guide already seen. Logged out and no code: the login screen opens.
        CategoryCache.put("showGuide_new", "priritor5.0");
        CategoryCache.put("version_name", "1.0");
        String code = newAccount().getInviteCode();
        setClip("nothing here");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity removes the intent from Robolectric's list, so the later
        // assertNull sees only what starts after this.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        // Logged in: a wrong length or no symbol finds no code, and nothing happens.
        AppSession.getInstance().setUser(newAccount());
        FlowState before = FlowStateStore.getInstance().getState();
        // With a code ABCDEFGHJK, the texts are "copy #BCDEFGHJK# now" (nine characters between
        // symbols) and "copy ABCDEFGHJK now" (ten, no symbol).
        for (String text : new String[]{"copy #" + code.substring(1) + "# now", "copy " + code + " now"}) {
            // The clip is changed while paused so that the following resume meets the new text.
            controller.pause();
            setClip(text);
            controller.resume();
            idle(20);
            assertEquals(text, clip());
        }
        assertSame(before, FlowStateStore.getInstance().getState());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A found code asks the server for the inviter; the finished flow clears the clipboard.
        controller.pause();
        setClip("copy ¥" + code + "¥ now");
        controller.resume();
        assertEquals("success", awaitFlow(before).getAlreadyAddFriend());
        // The clip is replaced by six spaces, not removed, so clip() can still read it.
        assertEquals("      ", clip());
    }

    @Test
    public void firstRunMakesAccountWithFriendAndLaterStartsGoOnLoggedIn() throws Exception {
        User inviter = newAccount();
        setClip("¥" + inviter.getInviteCode() + "¥");
        FlowState before = FlowStateStore.getInstance().getState();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FlowState state = awaitFlow(before);
        idle(20);

        User user = AppSession.getInstance().getUser();
        assertNotNull(user.token());
        assertEquals("success", state.getAlreadyAddFriend());
        assertEquals("success", state.getAlreadyAddRelation());
        UserRequests.request(180002, grab, user.userId());
        JsonObject info = await();
        assertEquals("[" + inviter.userId() + "]", info.get("friends").toString());
        assertEquals(inviter.userId(), info.get("inviter").getAsLong());
        // The silence request joined the official community, whose page opens.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BusinessCommunityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("priritor", next.getStringExtra("org_alias"));
        // Only one activity was started in this first run: the community page, not the login
        // screen.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // The next start, with the stored session: another inviter's code adds that friend.
        User second = newAccount();
        // The in-memory singletons go, but the stored session stays, so this start runs as the
        // first user.
        newProcess();
        setClip("¥" + second.getInviteCode() + "¥");
        before = FlowStateStore.getInstance().getState();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("success", awaitFlow(before).getAlreadyAddFriend());
        UserRequests.request(180002, grab, user.userId());
        assertEquals("[" + inviter.userId() + "," + second.userId() + "]", await().get("friends").toString());

        // A later start without a code opens nothing.
        newProcess();
        setClip("nothing here");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(20);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
