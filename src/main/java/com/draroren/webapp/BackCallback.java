package com.draroren.webapp;

public final class BackCallback implements Runnable {

    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        this.activity = activity;
    }

    // The back key goes back in the web view while it can, else closes the activity.
    @Override
    public final void run() {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
