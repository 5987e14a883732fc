// Stand-in for Firebase Cloud Messaging's service, a Google service not to be had here: started
// with a "token" extra it hands that token on as new, else the intent's extras as a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public abstract void onNewToken(String token);

    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (extras.containsKey("token")) {
            onNewToken(extras.getString("token"));
        } else {
            onMessageReceived(new RemoteMessage(extras));
        }
        return START_NOT_STICKY;
    }
}
