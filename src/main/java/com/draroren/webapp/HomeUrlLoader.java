package com.draroren.webapp;

public final class HomeUrlLoader implements T1.a_2 {

    public final MainActivity activity;

    public HomeUrlLoader(MainActivity activity) {
        this.activity = activity;
    }

    // Loads the activity's current URL into its web view.
    @Override
    public final Object a() {
        // webView is null until onCreate assigns it, so call this only after that.
        activity.webView.loadUrl(activity.currentUrl);
        return L1.d_2.c;
    }
}
