/*
 * Checks that RequestManager reports a CreateAccountRequest's outcome through HttpCallback: start
 * then response when StubServer answers, start then error when it is down. The response or error
 * callback must run on the main looper thread. The callback records each call's name, the thread
 * of the final call and the last HttpResponse.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;

import com.veldania.priritor.net.NetResponse;

import invite.CreateAccountRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final List<String> calls = new ArrayList<String>();
    private final List<Thread> threads = new ArrayList<Thread>();
    private HttpResponse last;

    private final HttpCallback callback = new HttpCallback() {
        public void onHttpStart(HttpResponse r) {
            calls.add("start");
        }

        public void onHttpResponse(HttpResponse r) {
            calls.add("response");
            threads.add(Thread.currentThread());
            last = r;
        }

        public void onHttpError(HttpResponse r) {
            calls.add("error");
            threads.add(Thread.currentThread());
            last = r;
        }
    };

    /**
     * The final callback is posted to the main thread, so the test polls up to 100 rounds of 50
     * ms, draining the looper until n calls are recorded.
     */
    private void waitForCalls(int n) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerReachesCallbackOnMainThread() throws Exception {
        StubServer.start();
        CreateAccountRequest request = new CreateAccountRequest(51001, callback);
        request.setParams("1");
        RequestManager.getInstance().addRequest(request);
        waitForCalls(2);
        assertEquals("[start, response]", calls.toString());
        // threads.get(0) holds the thread of the response callback, because onHttpStart records no
        // thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(51001, last.getRequestId());
        // The response keeps the request id 51001, and its NetResponse body must hold a "token"
        // entry.
        assertNotNull(((NetResponse) last.getResult()).getBody().get("token"));
    }

    @Test
    public void serverDownGivesError() throws Exception {
        StubServer.start();
        // Starting and then stopping the server leaves nothing answering, so the request must end
        // in onHttpError.
        StubServer.stop();
        RequestManager.getInstance().addRequest(new CreateAccountRequest(51001, callback));
        waitForCalls(2);
        assertEquals("[start, error]", calls.toString());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
