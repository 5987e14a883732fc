/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: a shortened token and each
 * message's sender and data.
 */
package com.draroren.webapp;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class SiteFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        // Math.min keeps tokens shorter than 24 characters from throwing; longer ones are cut to
        // 24 characters plus an ellipsis.
        Log.i("SiteFcm", "onNewToken: " + token.substring(0, Math.min(24, token.length())) + "…");
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d("SiteFcm", "From: " + message.getFrom() + ", data=" + message.getData());
    }

}
