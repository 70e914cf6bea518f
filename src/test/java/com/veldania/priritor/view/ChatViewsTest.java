/*
 * Tests CountdownView's ticking and stopping against the main looper clock. It also tests
 * AnXunChatWebView's group chat page: the URL it loads, the mixed-content setting, and passing a
 * page click on to WebSrcViewActivity. The activity field gives each test a fresh host activity.
 */
package com.veldania.priritor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import backend.StubServer;

import com.veldania.priritor.activity.WebSrcViewActivity;
import com.veldania.priritor.net.UrlConfig;
import com.veldania.priritor.ui.webview.CustomWebView;
import com.veldania.priritor.ui.webview.JavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ChatViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countsDownToFinish() {
        final List<String> seconds = new ArrayList<String>();
        CountdownView view = new CountdownView(activity);
        view.setListener(new CountdownView.CountdownListener() {
            public void onFinish() {
                seconds.add("finish");
            }
        });
        view.setMillis(3000);
        view.start();
        for (int i = 0; i < 4; i++) {
            // The first round idles 0 ms to read the starting display, and each later round
            // advances one second. The reads go 03, 02, 01, then the listener adds "finish" at 3 s
            // and the digits still read 01, giving "[03, 02, 01, finish, 01]".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 1000));
            seconds.add(view.secondTens.getText() + "" + view.secondOnes.getText());
        }
        assertEquals("[03, 02, 01, finish, 01]", seconds.toString());

        // Stopping right after starting must cancel the ticks, so four more seconds add nothing
        // and the list stays at 5 entries.
        view.start();
        view.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(5, seconds.size());
    }

    @Test
    public void loadsGroupChatAndHandsOnClicks() throws Exception {
        StubServer.start();
        CustomWebView webView = new CustomWebView(activity);
        AnXunChatWebView.create(activity, webView, 42);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL is the Anxun host, then the chat page path, then groupId taken from the 42
        // passed to create.
        assertEquals(UrlConfig.getAnxunHost() + "bnc_web_front/mobile/pages/interact/chat.html?groupId=42", url);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // The WebView shadow loads nothing, so the test fetches the page from StubServer itself to
        // read its markup.
        InputStream in = new URL(url).openStream();
        String page = new String(in.readAllBytes(), "UTF-8");
        in.close();
        assertTrue(page, page.contains("群聊 42"));
        // Takes the first data-click value between single quotes and passes it to onJsClick the
        // way the page script would.
        Matcher click = Pattern.compile("data-click='([^']*)'").matcher(page);
        assertTrue(click.find());
        ((JavascriptInterface) shadowOf(webView).getJavascriptInterface("JavascriptInterface")).onJsClick(click.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebSrcViewActivity.class.getName(), next.getComponent().getClassName());
        WebSrcViewActivity web = Robolectric.buildActivity(WebSrcViewActivity.class, next).setup().get();
        // WebSrcViewActivity's first content child is a WebView, which must have loaded the same
        // chat URL.
        assertEquals(url, shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }
}
