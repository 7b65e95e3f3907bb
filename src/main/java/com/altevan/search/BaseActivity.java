/*
 * Inflates the activity_base layout and declares package-visible location and session fields, left
 * unset here, which subclasses such as ChasisDetailsActivity create themselves.
 */
package com.altevan.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altevan.search.Networking.SimpleLocation;
import com.altevan.search.Utils.SessionManager;

public class BaseActivity extends AppCompatActivity {

    SimpleLocation simpleLocation;
    SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }



}
