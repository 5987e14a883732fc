package com.draroren.webapp;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.l_2;
import androidx.fragment.app.C_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MainChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public MainChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView view,
        ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // An earlier unanswered request gets null, ending it as cancelled before the new callback
        // replaces it.
        if (activity.fileChooserCallback != null) {
            activity.fileChooserCallback.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;

        // Launches the registered file chooser launcher with input "*/*".
        b.g launcher = activity.fileChooserLauncher;
        l_2 registry = launcher.l;
        LinkedHashMap requestCodes = registry.b;
        String key = launcher.m;
        Object requestCode = requestCodes.get(key);
        C_2 contract = launcher.n;
        // No request code under the key means the launcher was never registered, so launching
        // fails with an exception.
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract
                    + " and input */*. You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        int code = ((Number) requestCode).intValue();
        ArrayList launchedKeys = registry.d;
        // The key is recorded as launched before dispatch and removed again if dispatch throws, so
        // a failed launch leaves no stale entry while the exception still propagates.
        launchedKeys.add(key);
        try {
            registry.b(code, contract, "*/*");
            // Returning true tells the WebView that the stored callback will be answered.
            return true;
        } catch (Exception e) {
            launchedKeys.remove(key);
            throw e;
        }
    }
}
