/*
 * Wraps WebView so a caller can hand it one click listener, which page scripts then reach through
 * an injected bridge object.
 */
package com.veldania.priritor.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView whose pages can report clicks through the JavascriptInterface bridge.
 */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJsClickListener(JavascriptInterface.JsClickListener listener) {
        // Pages find the bridge under the name window.JavascriptInterface.
        addJavascriptInterface(new JavascriptInterface(listener), "JavascriptInterface");
    }
}
