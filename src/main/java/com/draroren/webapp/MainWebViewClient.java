/*
 * Keeps MainActivity.currentUrl following real page loads, sends every navigation through
 * MainActivity.handleExternalUrl, and shows a bundled offline page when the main frame fails to
 * load.
 */
package com.draroren.webapp;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MainWebViewClient extends WebViewClient {

    final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Asset pages such as the offline page, and blank URLs, are not recorded, so currentUrl
        // keeps the last real page.
        if (url != null && !kotlin.text.StringsKt.isBlank(url) && !url.startsWith("file:///android_asset/")) {
            activity.currentUrl = url;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return MainActivity.handleExternalUrl(
            activity,
            request.getUrl().toString()
        );
    }

    /**
     * The older string-based overload applies the same routing rule.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return MainActivity.handleExternalUrl(
            activity,
            url
        );
    }

    @Override
    public void onReceivedError(
        WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors on subresources are ignored; only a failed main frame replaces the page.
        if (request.isForMainFrame()) {
            activity.webView.loadUrl("file:///android_asset/error_offline.html");
        }
    }
}
