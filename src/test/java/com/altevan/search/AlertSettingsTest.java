/*
 * Tests the alerts screen opened from the home screen. Its region spinner is filled from the local
 * ApiServer, and choosing cities posts one subscription whose selection label is still there after
 * reopening. With no network the choice only toasts. The two switches keep their state through
 * SessionManager. Each test registers a session and sets the home field before it calls
 * openAlerts, which taps from that screen.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.altevan.search.AlertActivity.AlertsActivity;
import com.altevan.search.Utils.SessionManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AlertSettingsTest extends AppTestCase {

    private MainActivity home;

    /**
     * Needs home to be set. The regions arrive from the server on another thread, so it waits for
     * the spinner's adapter before handing the screen back.
     */
    private AlertsActivity openAlerts() {
        click(home.findViewById(R.id.layout_main_alerts));
        AlertsActivity alerts = follow(home, AlertsActivity.class);
        Spinner regions = alerts.findViewById(R.id.spinner);
        waitUntil(() -> regions.getAdapter() != null);
        return alerts;
    }

    /**
     * Chooses a region, then ticks the given cities in the city dialog and confirms.
     */
    private static void choose(AlertsActivity alerts, int region, int... cities) {
        ((Spinner) alerts.findViewById(R.id.spinner)).setSelection(region);
        // Runs the main looper so the selection is delivered before the city field is tapped.
        idle();
        click(alerts.findViewById(R.id.spinnerMulti));
        // The dialog that the tap on the city field just opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int city : cities) {
            // Each city index is used as both the row's position and its id.
            dialog.getListView().performItemClick(null, city, city);
        }
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void chosenCitiesAreSubscribedAndKept() {
        register("Awa", "Diallo");
        home = startHome();
        AlertsActivity alerts = openAlerts();
        Spinner regions = alerts.findViewById(R.id.spinner);
        // The test expects four regions, with "Coast" at position 1.
        assertEquals(4, regions.getAdapter().getCount());
        assertEquals("Coast", regions.getAdapter().getItem(1));
        // At position 3 the city field keeps its placeholder "Cities", while position 1 shows
        // "Port Bay".
        regions.setSelection(3);
        idle();
        assertEquals("Cities", ((TextView) alerts.findViewById(R.id.spinnerMulti)).getText().toString());

        regions.setSelection(1);
        idle();
        assertEquals("Port Bay", ((TextView) alerts.findViewById(R.id.spinnerMulti)).getText().toString());
        choose(alerts, 1, 1);
        // The subscription is posted asynchronously, so the test waits until the server has
        // recorded exactly one.
        waitUntil(() -> server.getSubscriptions().size() == 1);

        Map<String, String> subscription = server.getSubscriptions().get(0);
        // Region position 1 reaches the server as idRegion "2".
        assertEquals("2", subscription.get("idRegion"));
        assertEquals("[11, 12]", subscription.get("idCity"));
        assertEquals("1", subscription.get("id_user"));
        String selection = "Selection: Coast:[Port Bay, Sandy Point]";
        assertEquals(selection, text(alerts.getWindow().getDecorView(), R.id.tv_cities_selected));

        // Cancelling finishes the screen, and a fresh one opened from home must show the same
        // selection.
        click(alerts.findViewById(R.id.iv_cancel));
        assertTrue(alerts.isFinishing());
        assertEquals(selection, text(openAlerts().getWindow().getDecorView(), R.id.tv_cities_selected));
    }

    @Test
    public void offlineTheChoiceToastsAndChangesNothing() {
        register("Awa", "Diallo");
        home = startHome();
        AlertsActivity alerts = openAlerts();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        choose(alerts, 0, 2);
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Both the region and the city list stay empty.
        assertEquals("Selection: :[]", text(alerts.getWindow().getDecorView(), R.id.tv_cities_selected));
        assertTrue(server.getSubscriptions().isEmpty());
    }

    @Test
    public void theSwitchesKeepTheirState() {
        register("Awa", "Diallo");
        SessionManager session = new SessionManager(app);
        // The stored "1" makes the road switch start checked.
        session.setRoadNotifications("1");
        home = startHome();
        AlertsActivity alerts = openAlerts();
        Switch road = alerts.findViewById(R.id.sw_alert_traffic);
        Switch other = alerts.findViewById(R.id.sw_alert_other);
        assertTrue(road.isChecked());
        assertFalse(other.isChecked());

        click(road);
        click(other);
        AlertsActivity again = openAlerts();
        assertFalse(((Switch) again.findViewById(R.id.sw_alert_traffic)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_alert_other)).isChecked());
        // After the toggle, the session reads back false.
        assertFalse(session.getRoadNotifications());
    }
}
