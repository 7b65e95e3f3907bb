package com.altevan.search.Models.VehicleInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the vehicule_information answer: "000" with the vehicle's record, or "003" when
 * the chassis number is unknown.
 */
public class VehicleInfo {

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
