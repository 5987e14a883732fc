// Stand-in for Firebase Cloud Messaging's message: its sender and its string data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : extras.keySet()) {
            // Only "from" is dropped here; Firebase also drops its reserved keys such as
            // collapse_key.
            if (!key.equals("from") && extras.get(key) instanceof String value) {
                data.put(key, value);
            }
        }
        return data;
    }
}
