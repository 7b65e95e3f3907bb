package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Cloud Messaging's topic subscriptions: records each topic this install
 * subscribes to, in the preferences "firebase_messaging" under "topics".
 */
public class FirebaseMessaging {

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(FirebaseInstanceId.getApplicationContext());
    }

    public void subscribeToTopic(String topic) {
        SharedPreferences preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(preferences.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        preferences.edit().putStringSet("topics", topics).commit();
    }
}
