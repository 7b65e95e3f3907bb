package com.altevan.search.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.altevan.search.ChasisDetailsActivity;
import com.altevan.search.LicenseDetailsActivity;
import com.altevan.search.MainActivity;
import com.altevan.search.R;
import com.altevan.search.Utils.TinyDB;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the push token and the pushed alerts. The token goes to the "ah_firebase" preferences
 * under "regId", where the screens read it; each alert is added to TinyDB's "alert_data_list",
 * which the home screen's alerts dialog shows, and posted as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String CHANNEL_ID = "alerts";

    @Override
    public void onNewToken(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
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

        // The tap opens the pushed file, or the home screen with its alerts dialog
        String content = data.get("content");
        Intent open;
        if (content != null) {
            open = new Intent(this, content.contains("Num_Chassis") ? ChasisDetailsActivity.class : LicenseDetailsActivity.class);
            open.putExtra("content", content);
        } else {
            open = new Intent(this, MainActivity.class);
            open.putExtra("popup", "1");
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tap = PendingIntent.getActivity(this, alerts.size(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.alerts), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(alerts.size(), new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }
}
