/*
 * Gives page JavaScript a retry() call, registered as AndroidBridge, which posts a RetryRunnable
 * to the activity's UI thread.
 */
package com.draroren.webapp;

import android.webkit.JavascriptInterface;

public final class JsBridge {

    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void retry() {
        activity.runOnUiThread(new RetryRunnable(activity));
    }
}
