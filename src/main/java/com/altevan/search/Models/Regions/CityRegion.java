/*
 * Holds one city's identifier and name, which Gson maps to and from the JSON keys idCity and
 * nameCity. Instances are the elements of the cityRegion list in the region Information.
 */
package com.altevan.search.Models.Regions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityRegion {

    @SerializedName("idCity")
    @Expose
    private String idCity;
    @SerializedName("nameCity")
    @Expose
    private String nameCity;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CityRegion() {
    }

    public CityRegion(String idCity, String nameCity) {
        super();
        this.idCity = idCity;
        this.nameCity = nameCity;
    }

    public String getIdCity() {
        return idCity;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }

    /**
     * Changes this same object and returns it, so new CityRegion().withIdCity(a).withNameCity(b)
     * fills one instance rather than building copies.
     */
    public CityRegion withIdCity(String idCity) {
        this.idCity = idCity;
        return this;
    }

    public String getNameCity() {
        return nameCity;
    }

    public void setNameCity(String nameCity) {
        this.nameCity = nameCity;
    }

    public CityRegion withNameCity(String nameCity) {
        this.nameCity = nameCity;
        return this;
    }

}
