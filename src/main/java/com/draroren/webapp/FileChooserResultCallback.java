package com.draroren.webapp;

import android.net.Uri;

import java.util.function.Consumer;

public final class FileChooserResultCallback implements Consumer<Uri> {

    public final MainActivity activity;

    public FileChooserResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Answers the web view's pending file chooser with the picked file, or null when none was.
    @Override
    public final void accept(Uri uri) {
        if (activity.fileChooserCallback != null) {
            activity.fileChooserCallback.onReceiveValue(uri == null ? null : new Uri[] {uri});
            activity.fileChooserCallback = null;
        }
    }
}
