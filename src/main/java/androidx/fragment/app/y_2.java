package androidx.fragment.app;

import com.draroren.webapp.MainActivity;

public final class y_2 implements Runnable {

    public final MainActivity activity;

    public y_2(MainActivity activity) {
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
