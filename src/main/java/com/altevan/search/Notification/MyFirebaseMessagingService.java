package com.altevan.search.Notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.altevan.search.Utils.TinyDB;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the push token and the pushed alerts. The token goes to the "ah_firebase" preferences
 * under "regId", where the screens read it; each alert is added to TinyDB's "alert_data_list",
 * which the home screen's alerts dialog shows.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        pref.edit().putString("regId", token).commit();
        Log.e(TAG, "Firebase reg id stored");

        // CreateProfileActivity then subscribes to the "global" topic
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    /**
     * Keeps the alert's title, message and timestamp (seconds) as one JSON entry.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        JsonObject alert = new JsonObject();
        alert.addProperty("title", data.get("title"));
        alert.addProperty("message", data.get("message"));
        alert.addProperty("timestamp", Long.parseLong(data.get("timestamp")));

        TinyDB tinyDB = new TinyDB(this);
        ArrayList<String> alerts = tinyDB.getListString("alert_data_list");
        alerts.add(alert.toString());
        tinyDB.putListString("alert_data_list", alerts);

        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", data.get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
