/*
 * Shows a group chat web page inside a supplied CustomWebView. The private constructor installs
 * its own page and chrome clients, configures the WebView settings, attaches a JavaScript bridge
 * and a click listener, and then loads the chat URL with the group id as a query parameter. Clicks
 * that the page reports come back through onJSClick and are passed on with the stored context.
 * Links stay inside the same view, and a certificate error cancels the load.
 */
package com.veldania.priritor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldania.priritor.module.JSClick;
import com.veldania.priritor.net.UrlConfig;
import com.veldania.priritor.ui.webview.CustomWebView;
import com.veldania.priritor.ui.webview.JavascriptInterface;
import com.veldania.priritor.utils.ClickActionHelper;

/**
 * Acts as the WebView's click listener, so it receives the page's JSClick events once the
 * constructor has registered it.
 */
public final class AnXunChatWebView implements JavascriptInterface.JsClickListener
{
    private PageWebViewClient webViewClient;
    private SkipWebChromeClient chromeClient;
    private CustomWebView webView;
    private long groupId;
    private Context context;
    private JsBridge jsBridge;
    /**
     * Built once, when the class is first initialized, from the configured host. The path has no
     * leading slash, so the host string must end with the separator.
     */
    private static final String chatUrl = UrlConfig.getAnxunHost()
            + "bnc_web_front/mobile/pages/interact/chat.html";

    /**
     * Creating the wrapper also configures the view and starts loading the page, so the WebView
     * must be ready when this is called.
     */
    public static AnXunChatWebView create(Context context, CustomWebView webView,
            long groupId)
    {
        return new AnXunChatWebView(context, webView, groupId);
    }

    @SuppressWarnings({ "deprecation" })
    private AnXunChatWebView(Context context, CustomWebView webView,
            long groupId)
    {
        this.context = context;
        this.groupId = groupId;
        this.webView = webView;
        if (webViewClient == null)
        {
            webViewClient = new PageWebViewClient();
        }
        webView.setWebViewClient(webViewClient);
        if (chromeClient == null)
        {
            chromeClient = new SkipWebChromeClient();
        }
        webView.setWebChromeClient(chromeClient);
        final WebSettings settings = webView.getSettings();

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes each load of the chat page fetch from the network instead of the
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // Together with multiple-window support, this lets page scripts request new windows
        // without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMinimumFontSize(settings.getMinimumFontSize());
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        // File URLs may not read other file URLs or any other origin, even though file access
        // itself is allowed above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= 21)
        {
            // Mixed content mode only exists from API 21, so older devices keep their default
            // behaviour. A secure chat page loads no plain-http script or frame.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        jsBridge = new JsBridge();
        // The page reaches the bridge as window.priritor; the bridge class has no methods, so the
        // name exposes nothing callable yet.
        webView.addJavascriptInterface(jsBridge, "priritor");

        // Registered before the page loads, so clicks from the first render already reach
        // onJSClick.
        webView.setJsClickListener(this);

        // A group id of 42 gives a request to the chat URL ending in "?groupId=42".
        webView.loadUrl(chatUrl + "?groupId=" + this.groupId);
    }

    @Override
    public final void onJSClick(JSClick jsClick)
    {
        // The third argument is passed as null here.
        ClickActionHelper.handleJsClick(context, jsClick, null);
    }

    private final class JsBridge
    {}

    private final class PageWebViewClient extends WebViewClient
    {
        /**
         * Loads every link in this same WebView and returns true, so the system never hands the
         * URL to another app or browser.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }

        /**
         * Both page callbacks only defer to the base class, so they add no behaviour.
         */
        @SuppressWarnings("deprecation")
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public final void onReceivedSslError(WebView view,
                SslErrorHandler handler, SslError error)
        {
            // Any certificate error aborts the load instead of proceeding.
            handler.cancel();
        }
    }

    /**
     * Title and progress callbacks only defer to the base class, and the file-chooser overloads
     * have empty bodies.
     */
    private class SkipWebChromeClient extends WebChromeClient
    {

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
        }

        protected void openFileChooser(ValueCallback uploadMsg,
                String acceptType)
        {
        }

        /**
         * Returning true reports the chooser request as handled; this method does not call the
         * callback.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView mWebView,
                ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams)
        {
            return true;
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg)
        {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                String acceptType, String capture)
        {
        }

    }
}
