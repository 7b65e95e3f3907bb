package com.altevan.search.Models.Regions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the get_region answer: the regions, each with its cities.
 */
public class Regions {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("information")
    @Expose
    private List<Information> information = null;

    public String getStatus() {
        return status;
    }

    public List<Information> getInformation() {
        return information;
    }

}
