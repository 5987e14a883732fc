/*
 * Hosts a WebView set up for JavaScript, DOM storage and cookies, and decides which navigations
 * stay inside it. The constructor registers a file chooser launcher that MainChromeClient later
 * launches, with the page's pending reply kept in fileChooserCallback. onCreate wires the view,
 * clients and bridge, then derives the origin of base_url and either loads currentUrl at once or
 * starts a StartPageCheck thread. handleExternalUrl is the routing rule MainWebViewClient applies
 * to every navigation. currentUrl is shared: MainWebViewClient writes it on page starts, and
 * HomeUrlLoader reads it when invoked.
 */
package com.draroren.webapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.l_2;
import androidx.fragment.app.C_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;

import e.h_2;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class MainActivity extends h_2 {

    public static final int INITIAL_INDEX = 0;

    public WebView webView;
    /**
     * Pending WebView upload reply; MainChromeClient answers any earlier one with null before
     * storing a new one here.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public String currentUrl;
    public final b.g fileChooserLauncher;

    public MainActivity() {
        ((Y.d_2) i.c).e("androidx:appcompat", new Y.a_2(this));
        h(new e.g(this));
        // Starts non-null; onCreate sets it to base_url before anything loads it.
        currentUrl = "";

        // Registers the file chooser result launcher with the activity result registry.
        C_2 contract = new C_2(1);
        FileChooserResultCallback resultCallback = new FileChooserResultCallback(this);
        l_2 registry = this.n;
        // Appending the incremented counter gives each registration its own key in the registry.
        String key = "activity_rq#" + m.getAndIncrement();
        t_2 lifecycle = this.f_2;
        // Registration after the lifecycle reaches STARTED is refused with an exception.
        if (lifecycle.c.compareTo(m_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycle.c
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        registry.d(key);
        LinkedHashMap containers = registry.c;
        b.e_2 container = (b.e_2) containers.get(key);
        // An existing container for the key is reused; otherwise a new one is bound to this
        // activity's lifecycle.
        if (container == null) {
            container = new b.e_2(lifecycle);
        }
        b.c_2 observer = new b.c_2(registry, key, resultCallback, contract);
        container.a.a(observer);
        container.b.add(observer);
        containers.put(key, container);
        // MainChromeClient reads this launcher's registry, key and contract fields directly when
        // it launches.
        fileChooserLauncher = new b.g(registry, key, contract);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be assigned before the clients below run, because they reach the view through
        // activity.webView.
        webView = findViewById(R.id.webView);
        Log.d("SiteFcm", "FCM disabled (add google-services.json from Firebase Console)");

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);

        // Page scripts reach JsBridge under the global name AndroidBridge.
        webView.addJavascriptInterface(new JsBridge(this), "AndroidBridge");

        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setWebChromeClient(new MainChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));

        // Set before the loader is built, so HomeUrlLoader loads base_url unless a page start has
        // already replaced it.
        currentUrl = getString(R.string.base_url);

        HomeUrlLoader homeUrlLoader = new HomeUrlLoader(this);
        String initialPath = getString(R.string.initial_url);
        String baseUrl = getString(R.string.base_url);

        // Origin (scheme://host[:port]) of the base URL, omitting default ports.
        String origin = null;
        try {
            Uri uri = Uri.parse(kotlin.text.StringsKt.trim(baseUrl).toString());
            String scheme = uri.getScheme();
            if (scheme != null) {
                String host = uri.getHost();
                if (host != null) {
                    int port = uri.getPort();
                    if (port != -1 && port != 443 && scheme.equals("https")) {
                        origin = scheme + "://" + host + ":" + port;
                    } else if (port != -1 && port != 80 && scheme.equals("http")) {
                        origin = scheme + "://" + host + ":" + port;
                    } else {
                        origin = scheme + "://" + host;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (origin == null) {
            homeUrlLoader.invoke();
        } else {
            // The check runs off the UI thread on the origin followed directly by initial_url,
            // with no separator added.
            new Thread(new StartPageCheck(origin.concat(initialPath), this, homeUrlLoader)).start();
        }

        i().a(this, new BackCallback(this));
    }

    /**
     * Returns true when the WebView must not load the URL itself (blocked or handed to another
     * app) and false only for http or https hosts on the allowed list.
     */
    public static boolean handleExternalUrl(MainActivity activity, String url) {
        // Local file URLs outside the bundled assets are blocked without opening anything.
        if (url.startsWith("file://") && !url.startsWith("file:///android_asset/")) return true;

        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return true;
        }

        String scheme = uri.getScheme();
        // A URL with no scheme is blocked.
        if (scheme == null) return true;

        switch (scheme.toLowerCase(Locale.ROOT)) {
            case "tel", "sms", "mailto", "whatsapp", "intent", "market" -> {
                activity.openExternally(uri);
                return true;
            }
            case "http", "https" -> {
                String host = uri.getHost();
                // An http or https URL without a host is blocked and nothing is opened.
                if (host != null) {
                    String normalized = host.toLowerCase(Locale.ROOT);
                    for (String allowed : activity.getResources().getStringArray(
                            R.array.allowed_hosts)) {
                        String lower = allowed.toLowerCase(Locale.ROOT);
                        // An allowed entry b.c matches host b.c and a.b.c but not xb.c, because a
                        // suffix match needs the leading dot.
                        if (normalized.equals(lower) || normalized.endsWith("." + lower))
                            return false;
                    }
                    activity.openExternally(uri);
                }
                return true;
            }
            // Every other scheme is also handed to another app.
            default -> {
                activity.openExternally(uri);
                return true;
            }
        }
    }

    public final void openExternally(Uri uri) {
        try {
            // If no app can handle the URI, the exception is swallowed and the navigation simply
            // does not happen.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
    }
}
