package com.altevan.search.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Wraps the "ELA" preferences file, which holds login state, user profile fields and the two
 * notification flags.
 */
public class SessionManager {

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "ELA";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "name";

    public static final String KEY_OTHER_NOTIFICATIONS= "other_notifications";
    public static final String KEY_ROAD_NOTIFICATIONS= "road_notifications";

    public static final String KEY_COVER = "cover_pic";
    public static final String KEY_PROFILE = "profile_pic";
    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";

    public static final String KEY_ACCESS_TOKEN = "access_token";

    public static final String KEY_F_NAME = "fname";

    public static final String KEY_L_NAME = "lname";

    public static final String KEY_NATIONAL_NUMBER = "national_num";

    public static final String KEY_PHONE_NUMBER= "phone_num";

    // Constructor
    public SessionManager(Context context){
        this._context = context;
        // Every instance opens the same file, so they all see each other's commits.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * The getters treat only the exact string "1" as enabled, so any other value stored here reads
     * as off.
     */
    public void setOtherNotifications(String value){

        editor.putString(KEY_OTHER_NOTIFICATIONS, value);

        // commit changes
        editor.commit();
    }
    public void setRoadNotifications(String value){

        editor.putString(KEY_ROAD_NOTIFICATIONS, value);

        // commit changes
        editor.commit();
    }

    public boolean getOtherNotifications(){
        boolean notify=false;
        // The "0" default makes a flag that was never set read as disabled.
        String notification= pref.getString(KEY_OTHER_NOTIFICATIONS, "0");
        // matches() is a regex, but "1" has no metacharacters, so this is an exact whole-string
        // comparison.
        if (notification.matches("1")){
            notify=true;
        }

        return notify;
    }


    public boolean getRoadNotifications(){
        boolean notify=false;
        String notification= pref.getString(KEY_ROAD_NOTIFICATIONS, "0");
        if (notification.matches("1")){
            notify=true;
        }

        return notify;
    }
    /**
     * Create login session
     * */
    public void createLoginSession(String access_token, String email,String firstName, String lastName , String nationalNumber, String phoneNumber
    ,String coverpic, String profile_pic){

        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);

        // Storing access token in pref
        editor.putString(KEY_ACCESS_TOKEN, access_token);

        // Storing email in pref
        editor.putString(KEY_EMAIL, email);

        // Every field is staged on the shared editor and written by the single commit below, so a
        // session is stored as one batch.
        editor.putString(KEY_F_NAME, firstName);

        editor.putString(KEY_L_NAME, lastName);

        editor.putString(KEY_NATIONAL_NUMBER, nationalNumber);

        editor.putString(KEY_PHONE_NUMBER, phoneNumber);

        editor.putString(KEY_COVER, coverpic);

        editor.putString(KEY_PROFILE, profile_pic);

        // commit changes
        editor.commit();
    }

    /**
     * Check login method checks user login status
     * Currently does nothing in either case
     * */
    public void checkLogin(){
        // Check login status
        if(!this.isLoggedIn()){

        }

    }



    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Holds only the token and email; keys that were never stored map to null.
        HashMap<String, String> user = new HashMap<String, String>();
        // access token
        user.put(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, null));

        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));

        // return user
        return user;
    }

    /**
     * Get stored email
     * */
    public   String  getEmail(){

       return  pref.getString(KEY_EMAIL, null);
    }


    public   String  getCover(){

        return  pref.getString(KEY_COVER, null);
    }

    public   String  getProfilepic(){

        return  pref.getString(KEY_PROFILE, null);
    }

    public   String  getSessionToken(){

        return  pref.getString(KEY_ACCESS_TOKEN, null);
    }


    public   String  getUserName(){

        // Reads the email key, since no separate user name is ever stored.
        return  pref.getString(KEY_EMAIL, null);
    }

    public   String  getFirstName(){

        return  pref.getString(KEY_F_NAME, null);
    }

    public   String  getLastName(){

        return  pref.getString(KEY_L_NAME, null);
    }

    public   String  getNationalNumber(){

        return  pref.getString(KEY_NATIONAL_NUMBER, null);
    }

    public   String  getPhoneNum(){

        return  pref.getString(KEY_PHONE_NUMBER, null);
    }
    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        // clear() wipes the whole file, including both notification flags, so they read as off
        // after logout.
        editor.commit();

    }

    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isLoggedIn(){
        // False if no session was ever created or after logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
