/*
 * Tests for home's navigation. Drawer rows and home tiles either replace the fragment in
 * R.id.frame or start another activity, and a chosen drawer row gets a green-border background.
 * Two helpers click a view by id on the shared home field and then read either the frame's
 * fragment class or the next started activity's class name, so each test must set home before
 * using them. A visitor with no session gets a fixed greeting.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.altevan.search.AlertActivity.AlertsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTestCase {

    private MainActivity home;

    /**
     * Returns the class of whatever fragment R.id.frame holds after the click, so it only makes
     * sense for clicks that replace the frame's content.
     */
    private Class<?> shownAfterClicking(int id) {
        click(home.findViewById(id));
        return home.getSupportFragmentManager().findFragmentById(R.id.frame).getClass();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the activity started
     * by its own click and not one left over from an earlier click.
     */
    private String startedAfterClicking(int id) {
        click(home.findViewById(id));
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A row counts as chosen only when its background was created from the green-border drawable;
     * any other background, including one not loaded from a resource, reads as not chosen.
     */
    private static boolean isChosen(View row) {
        return shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.rectangle_green_border_semi_rounded;
    }

    @Test
    public void drawerRowsOpenTheirScreensAndMarkTheChosenRow() {
        register("Awa", "Diallo");
        home = startHome();
        assertEquals(ChasisFragment.class, shownAfterClicking(R.id.layout_chasis));
        assertTrue(isChosen(home.layout_chasis));
        // Choosing license after chasis must move the mark: the chasis row loses it.
        assertEquals(LicenseFragment.class, shownAfterClicking(R.id.layout_license));
        assertTrue(isChosen(home.layout_license));
        assertTrue(!isChosen(home.layout_chasis));
        assertEquals(ProfileFragment.class, shownAfterClicking(R.id.layout_profile));
        assertEquals(MainFragment.class, shownAfterClicking(R.id.layout_home));
        assertTrue(isChosen(home.layout_home));
        // Alerts and help start activities instead of replacing the frame, yet their drawer rows
        // are still marked as chosen.
        assertEquals(AlertsActivity.class.getName(), startedAfterClicking(R.id.layout_alerts));
        assertTrue(isChosen(home.layout_alerts));
        assertEquals(HelpSupportActivity.class.getName(), startedAfterClicking(R.id.layout_help));
        assertTrue(isChosen(home.layout_help));
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        register("Awa", "Diallo");
        home = startHome();
        assertEquals(AlertsActivity.class.getName(), startedAfterClicking(R.id.layout_main_alerts));
        assertEquals(HelpSupportActivity.class.getName(), startedAfterClicking(R.id.layout_main_help));
        // The license tile replaces the frame, so the home row is clicked to bring the home tiles
        // back before the chasis tile is used.
        assertEquals(LicenseFragment.class, shownAfterClicking(R.id.layout_main_license));
        click(home.findViewById(R.id.layout_home));
        assertEquals(ChasisFragment.class, shownAfterClicking(R.id.layout_main_chasis));
    }

    @Test
    public void aGuestIsWelcomed() {
        // There is no register call, so there is no session and the name field shows the guest
        // greeting.
        home = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Welcome Guest", home.tv_name.getText().toString());
    }
}
