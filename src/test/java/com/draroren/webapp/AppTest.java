/*
 * Drives MainActivity under Robolectric: the start-up page check against a local HTTP server, the
 * web view client's link rule and page tracking, the offline page and its retry bridge, the file
 * chooser, downloads, the back key and push logging. Each test starts from Start.launch, which
 * waits until the start-up check has answered. It then calls the web view's client, chrome client
 * or listeners directly and reads the results back through Robolectric shadows. Work the app posts
 * to the UI thread only runs once the main looper is idled.
 */
package com.draroren.webapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The asset the client loads on a main-frame error. Page-start tracking must skip it so that
     * Retry returns to the real page.
     */
    static final String OFFLINE = "file:///android_asset/error_offline.html";

    /**
     * Answers every path with the given status and no body (length -1). Port 0 lets the OS pick a
     * free port, and callers stop the server themselves.
     */
    static HttpServer site(int status) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Runs the task on another thread, as the app does, then what it posted to the UI thread. */
    static void runAndIdle(Runnable task) throws Exception {
        Thread thread = new Thread(task);
        thread.start();
        // Joining first means the lambda the task posted is already queued when the looper is
        // idled; idling before the join could run nothing.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void checkPage(MainActivity activity, String url) throws Exception {
        runAndIdle(new StartPageCheck(url, activity, new HomeUrlLoader(activity)));
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // A dynamic proxy: getUrl returns the parsed URL and every other method returns mainFrame,
        // so isForMainFrame answers as the test asks.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    static String lastLoaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    static Uri nextOpened(MainActivity activity) {
        // Pops the next started intent, so each call consumes one. Null means nothing was started
        // since the last call, which is how blocked links are checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getData();
    }

    @Test
    public void startLoadsThePageWhenTheSiteAnswers() throws Exception {
        HttpServer server = site(200);
        MainActivity activity = Start.launch();
        checkPage(activity, url(server));
        // The check has finished by now, so the server can stop before the asserts. Both
        // currentUrl and the last loaded URL must equal the probed URL.
        server.stop(0);
        assertEquals(url(server), activity.currentUrl);
        assertEquals(url(server), lastLoaded(activity));
    }

    @Test
    public void startOffersBrowserOrCloseWhenTheSiteFails() throws Exception {
        // 404 is not below 400, so the check shows the dialog instead of loading.
        HttpServer server = site(404);
        MainActivity activity = Start.launch();
        checkPage(activity, url(server));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(url(server)));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // The second round probes a stopped server, so the connection is refused. The reset drops
        // the first dialog; otherwise launch would return on that stale dialog before its own
        // check answers.
        server.stop(0);
        ShadowAlertDialog.reset();
        activity = Start.launch();
        checkPage(activity, url(server));
        // Open in browser starts an activity for the URL and also finishes this one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(url(server)), nextOpened(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkRuleKeepsAllowedHostsAndSendsOrBlocksTheRest() throws Exception {
        MainActivity activity = Start.launch();
        WebView webView = activity.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The allowed host matches regardless of port and case, and a subdomain such as
        // m.LOCALHOST passes. False keeps the page in the web view.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://m.LOCALHOST/", true)));
        // A host that only ends with the allowed name, a tel: link or another scheme is handed to
        // another app and reported as handled.
        for (String other : new String[] {"http://mylocalhost/", "tel:123", "ftp://site.org/f"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(other, true)));
            assertEquals(Uri.parse(other), nextOpened(activity));
        }
        // File URLs, relative paths and an http URL without a host are reported handled, yet no
        // activity is started.
        for (String blocked : new String[] {"file:///etc/passwd", "page.html", "http:/path"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, blocked));
            assertNull(nextOpened(activity));
        }
    }

    @Test
    public void pageStartKeepsTheLastRealPage() throws Exception {
        MainActivity activity = Start.launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A blank URL and the offline asset must not overwrite currentUrl, so after all three
        // starts it still holds the first page.
        client.onPageStarted(activity.webView, "http://localhost:8080/a", null);
        client.onPageStarted(activity.webView, " ", null);
        client.onPageStarted(activity.webView, OFFLINE, null);
        assertEquals("http://localhost:8080/a", activity.currentUrl);
    }

    @Test
    public void mainFrameErrorShowsTheOfflinePage() throws Exception {
        MainActivity activity = Start.launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A failed sub-resource (mainFrame false) leaves the page alone; only a main-frame error
        // swaps in the offline page.
        client.onReceivedError(activity.webView, request("http://localhost:8080/a.png", false), null);
        assertNotEquals(OFFLINE, lastLoaded(activity));
        client.onReceivedError(activity.webView, request("http://localhost:8080/", true), null);
        assertEquals(OFFLINE, lastLoaded(activity));
        // The asset must call the bridge's retry, which is the offline page's only way back.
        String page = new String(activity.getAssets().open("error_offline.html").readAllBytes());
        assertTrue(page.contains("AndroidBridge.retry()"));
    }

    @Test
    public void retryLoadsTheCurrentPageAgain() throws Exception {
        MainActivity activity = Start.launch();
        activity.currentUrl = "http://localhost:8080/a";
        activity.webView.loadUrl(OFFLINE);
        // The bridge is fetched by its JavaScript name and run on another thread, as JavaScript
        // calls are, so the reload lands only after the looper is idled.
        runAndIdle(((JsBridge) shadowOf(activity.webView).getJavascriptInterface("AndroidBridge"))::retry);
        assertEquals("http://localhost:8080/a", lastLoaded(activity));
    }

    @Test
    public void fileChooserHandsThePickedFileToTheWebView() throws Exception {
        MainActivity activity = Start.launch();
        List<Uri[]> answers = new ArrayList<>();
        // True tells the web view that the app will answer the callback later. With null params
        // the chooser still asks for any openable type.
        assertTrue(shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, answers::add, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("*/*", chooser.getType());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_OPENABLE));
        Uri picked = Uri.parse("content://files/1");
        // The picked Uri must reach the web view as a one-element array, and the pending callback
        // is then cleared so that a later result cannot answer it again.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, answers.get(0));
        assertNull(activity.fileChooserCallback);
    }

    @Test
    public void fileChooserAnswersAPendingCallbackAndACancelWithNull() throws Exception {
        MainActivity activity = Start.launch();
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // Opening a second chooser while one is pending answers the first with null, so it is not
        // left waiting. A cancel then answers the second with null as well.
        chrome.onShowFileChooser(activity.webView, first::add, null);
        chrome.onShowFileChooser(activity.webView, second::add, null);
        assertEquals(1, first.size());
        assertNull(first.get(0));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.size());
        assertNull(second.get(0));
    }

    @Test
    public void downloadOpensTheFileInAnotherApp() throws Exception {
        MainActivity activity = Start.launch();
        // The download's URL is handed to another app rather than fetched in place.
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("http://localhost:8080/f.pdf", "", "", "application/pdf", 1);
        assertEquals(Uri.parse("http://localhost:8080/f.pdf"), nextOpened(activity));
    }

    @Test
    public void backGoesBackInTheWebViewElseCloses() throws Exception {
        MainActivity activity = Start.launch();
        // Going back while history exists calls goBack once without finishing; with no history,
        // back finishes the activity.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushLogsNewTokensAndMessages() {
        Robolectric.buildService(SiteFirebaseMessagingService.class,
                new Intent().putExtra("token", "t".repeat(30))).create().startCommand(0, 1);
        Robolectric.buildService(SiteFirebaseMessagingService.class,
                new Intent().putExtra("from", "sender").putExtra("text", "hi")).create().startCommand(0, 2);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SiteFcm");
        // A long token is logged cut short: 30 t's log as 24 t's plus an ellipsis. The message
        // logs its sender and its data map without the from key.
        assertEquals("onNewToken: " + "t".repeat(24) + "…", logs.get(0).msg);
        assertEquals("From: sender, data={text=hi}", logs.get(1).msg);
    }
}
