/*
 * Holds the parsed register_user reply: a status string and a nested Information with the user's
 * id, email, names, national id, phone and two photo file names. Gson fills the private fields by
 * reflection through @SerializedName, so any key missing from the JSON leaves its field null.
 * @Expose matters only when Gson is built to skip fields that lack it.
 */
package com.altevan.search.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the register_user answer: the user as the server stored it, with the names of
 * the photos it keeps under file/profil_photo/ and file/profil_cover/.
 */
public class Register {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Nested object of the reply; it stays null when the JSON has no information key.
     */
    @SerializedName("information")
    @Expose
    private Information information;

    public String getStatus() {
        return status;
    }

    public Information getInformation() {
        return information;
    }

    /**
     * Static, so Gson can create it without an enclosing Register instance.
     */
    public static class Information {

        @SerializedName("idUser")
        @Expose
        private String idUser;
        @SerializedName("emailUser")
        @Expose
        private String emailUser;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("nationalId")
        @Expose
        private String nationalId;
        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("backPhoto")
        @Expose
        private String backPhoto;
        @SerializedName("profilPhoto")
        @Expose
        private String profilPhoto;

        public String getIdUser() {
            return idUser;
        }

        public String getEmailUser() {
            return emailUser;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getNationalId() {
            return nationalId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getBackPhoto() {
            return backPhoto;
        }

        public String getProfilPhoto() {
            return profilPhoto;
        }
    }
}
