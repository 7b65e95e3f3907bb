package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altevan.search.Utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void withoutSessionOpensRegistration() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSessionOpensHome() {
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("1", "a@b.c", "Ana", "Diallo", "123", "555", "c.jpg", "p.jpg");
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
