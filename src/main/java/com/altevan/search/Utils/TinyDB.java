package com.altevan.search.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Small key-value store on the app's default preferences. Lists are kept as one JSON array of
 * strings, so getListInt reads the same entry that putListString wrote.
 */
public class TinyDB {

    private SharedPreferences preferences;
    private Gson gson;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        gson = new Gson();
    }

    /**
     * An absent key gives an empty list.
     */
    public ArrayList<String> getListString(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Reads a list stored with putListString as numbers, e.g. ["0", "2"] gives [0, 2].
     */
    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> numbers = new ArrayList<>();
        for (String value : getListString(key)) {
            numbers.add(Integer.parseInt(value));
        }
        return numbers;
    }

    public void putListString(String key, ArrayList<String> list) {
        preferences.edit().putString(key, gson.toJson(list)).commit();
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
