/*
 * Dialog button listener that closes the given MainActivity by calling finish() for any button,
 * without checking which one was pressed.
 */
package com.draroren.webapp;

import android.content.DialogInterface;

public final class FinishOnClickListener implements
    DialogInterface.OnClickListener {

    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
