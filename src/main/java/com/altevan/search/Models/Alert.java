/*
 * Reads the reply's status string; getStatus() returns null when the key is absent.
 */
package com.altevan.search.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the subscribe_alert answer.
 */
public class Alert {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

}
