/*
 * Models one region for Gson to map to and from JSON by the key in each @SerializedName:
 * identifier, position and name strings plus the region's cities. Each element of the JSON
 * cityRegion array becomes a CityRegion object in the list. Values are kept as raw strings, and
 * nothing here parses or checks them.
 */
package com.altevan.search.Models.Regions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Information {

    /**
     * Stays null, not an empty list, when the JSON has no cityRegion key or the object came from
     * the no-args constructor, so callers must check for null before iterating.
     */
    @SerializedName("cityRegion")
    @Expose
    private List<CityRegion> cityRegion = null;
    @SerializedName("idRegion")
    @Expose
    private String idRegion;
    @SerializedName("positionRegion")
    @Expose
    private String positionRegion;
    @SerializedName("nameRegion")
    @Expose
    private String nameRegion;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Information() {
    }

    /**
     * Takes the list last, unlike the field order, and stores the caller's list reference as
     * given.
     */
    public Information(String idRegion, String positionRegion, String nameRegion, List<CityRegion> cityRegion) {
        super();
        this.idRegion = idRegion;
        this.positionRegion = positionRegion;
        this.nameRegion = nameRegion;
        this.cityRegion = cityRegion;
    }

    public String getIdRegion() {
        return idRegion;
    }

    public void setIdRegion(String idRegion) {
        this.idRegion = idRegion;
    }

    public Information withIdRegion(String idRegion) {
        this.idRegion = idRegion;
        return this;
    }

    public String getPositionRegion() {
        return positionRegion;
    }

    public void setPositionRegion(String positionRegion) {
        this.positionRegion = positionRegion;
    }

    public Information withPositionRegion(String positionRegion) {
        this.positionRegion = positionRegion;
        return this;
    }

    public String getNameRegion() {
        return nameRegion;
    }

    public void setNameRegion(String nameRegion) {
        this.nameRegion = nameRegion;
    }

    public Information withNameRegion(String nameRegion) {
        this.nameRegion = nameRegion;
        return this;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes cities changes this
     * object's contents too.
     */
    public List<CityRegion> getCityRegion() {
        return cityRegion;
    }

    public void setCityRegion(List<CityRegion> cityRegion) {
        this.cityRegion = cityRegion;
    }

    public Information withCityRegion(List<CityRegion> cityRegion) {
        this.cityRegion = cityRegion;
        return this;
    }

}
