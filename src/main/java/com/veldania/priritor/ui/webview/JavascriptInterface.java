package com.veldania.priritor.ui.webview;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.veldania.priritor.module.JSClick;

/**
 * The bridge a page calls as window.JavascriptInterface: onJsClick(json) reads the click and hands
 * it to the listener on the main thread.
 */
public class JavascriptInterface {
    public interface JsClickListener {
        void onJSClick(JSClick jsClick);
    }

    private final JsClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JavascriptInterface(JsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Without this annotation, page script cannot see the method.
     */
    @android.webkit.JavascriptInterface
    public void onJsClick(String json) {
        final JSClick click = new Gson().fromJson(json, JSClick.class);
        // Calls arrive off the main thread. Posting hands the parsed click to the listener on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onJSClick(click);
            }
        });
    }
}
