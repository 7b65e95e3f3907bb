/*
 * Checks where the splash screen leads: to registration when there is no session, and to home
 * showing the user's full name when there is one.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestCase {

    @Test
    public void withoutSessionOpensRegistration() {
        follow(Robolectric.setupActivity(SplashActivity.class), CreateProfileActivity.class);
    }

    @Test
    public void withSessionOpensHomeWithTheUsersName() {
        register("Awa", "Diallo");
        MainActivity home = startHome();
        assertEquals("Awa Diallo", text(home.getWindow().getDecorView(), R.id.tv_name));
    }
}
