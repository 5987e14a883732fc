package com.draroren.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app under Robolectric and prints the page it loaded or its start-up dialog. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Builds MainActivity and runs the main looper until its start-up page check has answered. */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(activity.webView).getLastLoadedUrl() == null
                && ShadowAlertDialog.getLatestAlertDialog() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(dialog == null ? "Loaded " + shadowOf(activity.webView).getLastLoadedUrl()
                : "Dialog: " + shadowOf(dialog).getMessage());
    }
}
