package com.altevan.search.Models.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one stored alert, as the messaging service keeps it in "alert_data_list".
 */
public class Notification {

    /**
     * When the alert was pushed, in seconds since the epoch.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
