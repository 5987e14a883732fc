package com.draroren.webapp;

import android.net.Uri;
import android.webkit.DownloadListener;

public final class WebDownloadListener implements DownloadListener {

    public final MainActivity activity;

    public WebDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    // Downloads are left to another app, which is handed the file's URL.
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimeType, long contentLength) {
        activity.openExternally(Uri.parse(url));
    }
}
