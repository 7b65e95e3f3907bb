/*
 * Helpers for the app's posted notifications: one cancels all of them, the other turns a
 * "yyyy-MM-dd HH:mm:ss" text into milliseconds since the epoch.
 */
package com.altevan.search.Notification;

import android.app.NotificationManager;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationUtils {

    /**
     * Removes every notification the app has posted.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Reads the text in the device's default time zone; text that does not parse gives 0.
     */
    public static long getTimeMilliSec(String timeStamp) {
        // A new format for each call, because a SimpleDateFormat keeps parse state and cannot be
        // shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStamp);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
