package com.draroren.webapp;

public final class HomeUrlLoader implements kotlin.jvm.functions.Function0 {

    public final MainActivity activity;

    public HomeUrlLoader(MainActivity activity) {
        this.activity = activity;
    }

    // Loads the activity's current URL into its web view.
    @Override
    public final Object invoke() {
        // webView is null until onCreate assigns it, so call this only after that.
        activity.webView.loadUrl(activity.currentUrl);
        return kotlin.Unit.INSTANCE;
    }
}
