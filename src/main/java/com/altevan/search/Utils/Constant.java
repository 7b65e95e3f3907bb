/*
 * Holds public, mutable static strings for reaching the server.
 */
package com.altevan.search.Utils;

public class Constant {

    public static  String api_base_url = "https://www.api-host.example/";
    /**
     * Built once at class load, so later reassigning api_base_url does not change this value.
     */
    public static String api_profile_base_url = api_base_url + "file/profil_photo"+"/";
    public static String api_cover_cover_url = api_base_url + "file/profil_cover"+"/";
    public static String api_key = "YOUR_API_KEY";

}
