/*
 * Carries six device-description strings that Gson maps to upper-case JSON keys. The fields are
 * public and have no getters, so callers read them directly. Each with-method sets one field and
 * returns this same object for chaining.
 */
package com.altevan.search.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneInfo {

    @SerializedName("MANUFACTURER")
    @Expose
    public String mANUFACTURER;
    @SerializedName("MODEL")
    @Expose
    public String mODEL;
    @SerializedName("DEVICE")
    @Expose
    public String dEVICE;
    @SerializedName("BOARD")
    @Expose
    public String bOARD;
    @SerializedName("BRAND")
    @Expose
    public String bRAND;
    @SerializedName("SERIAL")
    @Expose
    public String sERIAL;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PhoneInfo() {
    }

    /**
     * The lower-case parameters fill the fields in declaration order. All six are String, so the
     * compiler does not catch swapped arguments.
     */
    public PhoneInfo(String manufacturer, String model, String device, String board, String brand, String serial) {
        super();
        this.mANUFACTURER = manufacturer;
        this.mODEL = model;
        this.dEVICE = device;
        this.bOARD = board;
        this.bRAND = brand;
        this.sERIAL = serial;
    }

    public PhoneInfo withMANUFACTURER(String manufacturer) {
        this.mANUFACTURER = manufacturer;
        return this;
    }

    public PhoneInfo withMODEL(String model) {
        this.mODEL = model;
        return this;
    }

    public PhoneInfo withDEVICE(String device) {
        this.dEVICE = device;
        return this;
    }

    public PhoneInfo withBOARD(String board) {
        this.bOARD = board;
        return this;
    }

    public PhoneInfo withBRAND(String brand) {
        this.bRAND = brand;
        return this;
    }

    public PhoneInfo withSERIAL(String serial) {
        this.sERIAL = serial;
        return this;
    }

}
