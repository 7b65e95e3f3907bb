package com.altevan.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.altevan.search.Utils.SessionManager;

/**
 * Launcher: a user with a session goes to the home screen, anyone else to registration.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = new SessionManager(this).isLoggedIn() ? MainActivity.class : CreateProfileActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
