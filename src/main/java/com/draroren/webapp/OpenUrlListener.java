/*
 * Dialog button listener that asks another app to view the stored url and then finishes
 * MainActivity; if no app can open it, the exception is ignored and the activity still finishes.
 */
package com.draroren.webapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenUrlListener implements
    DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public OpenUrlListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
        activity.finish();
    }
}
