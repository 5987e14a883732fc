package com.draroren.webapp;

public final class RetryRunnable implements Runnable {

    public final MainActivity activity;

    public RetryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    // Loads the current URL again, as the offline page's Retry button asks.
    @Override
    public final void run() {
        new HomeUrlLoader(activity).invoke();
    }
}
