/*
 * Runs off the UI thread and probes the URL with one HTTP request, then posts the outcome back
 * with runOnUiThread. A reachable site becomes the activity's current URL and is loaded by the
 * loader. An unreachable one raises a dialog that cannot be cancelled, so the user must pick
 * browser or close.
 */
package com.draroren.webapp;

import android.app.AlertDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the start page when the site answers it, else offers to open it in a browser or to close.
 */
public final class StartPageCheck implements Runnable {

    public final String url;
    public final MainActivity activity;
    public final HomeUrlLoader loader;

    public StartPageCheck(String url, MainActivity activity, HomeUrlLoader loader) {
        this.url = url;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void run() {
        boolean answered;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status below 400 counts as answered, so 200 loads the page and 404 opens the
            // dialog. A refused connection or a 5-second timeout throws into the catch and also
            // gives false.
            answered = connection.getResponseCode() < 400;
            connection.disconnect();
        } catch (IOException e) {
            answered = false;
        }
        if (answered) {
            activity.runOnUiThread(() -> {
                // currentUrl is set before invoke because the loader loads the activity's current
                // URL.
                activity.currentUrl = url;
                loader.invoke();
            });
        } else {
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.site_unreachable, url))
                    .setPositiveButton(R.string.open_in_browser, new OpenUrlListener(activity, url))
                    .setNegativeButton(R.string.close, new FinishOnClickListener(activity))
                    .setCancelable(false)
                    .show());
        }
    }
}
