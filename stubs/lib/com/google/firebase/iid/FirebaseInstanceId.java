package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id, whose real service needs Google Play services and Google's
 * servers. It issues this install's push token once and keeps it; when it issues one it hands it
 * to the app's messaging service (the service declared for com.google.firebase.MESSAGING_EVENT),
 * as the platform does.
 */
public class FirebaseInstanceId {

    private static final String PREFERENCES = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(getApplicationContext());
    }

    public String getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).commit();
            Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
            ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
            if (service != null) {
                intent.setClassName(context, service.serviceInfo.name);
                intent.putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token);
                context.startService(intent);
            }
        }
        return token;
    }

    /**
     * The running application, found the way the platform's own libraries find it, so the app
     * calls nothing to set it up.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
