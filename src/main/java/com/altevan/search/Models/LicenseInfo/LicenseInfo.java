package com.altevan.search.Models.LicenseInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the permis_information answer: "000" with the licence file, or "003" when
 * the national id is unknown.
 */
public class LicenseInfo {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("information")
    @Expose
    private Information information;

    public String getStatus() {
        return status;
    }

    public Information getInformation() {
        return information;
    }

}
