/*
 * Tests for push messages: storing a new messaging token, subscribing to the global topic, saving
 * pushed alerts in TinyDB under "alert_data_list", and listing them in home's alerts dialog with
 * their age in whole hours. alert builds a stored alert JSON for a chosen age. dialogRows turns
 * the latest dialog's list into "title|message|age" strings, so a whole dialog can be compared as
 * one list.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevan.search.Utils.TinyDB;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PushMessagesTest extends AppTestCase {

    /**
     * The timestamp is in epoch seconds. The extra 60 seconds put the age one minute past the
     * whole hour, so hoursAgo 14 gives 14 h 1 min, which must read "14 Hours Ago".
     */
    private static String alert(String title, long hoursAgo) {
        long seconds = System.currentTimeMillis() / 1000 - hoursAgo * 3600 - 60;
        return "{\"title\":\"" + title + "\",\"message\":\"" + title + " text\",\"timestamp\":" + seconds + "}";
    }

    /**
     * The rows of the alerts dialog, as "title|message|age".
     */
    private static List<String> dialogRows() {
        // Fails unless the latest dialog is showing. Rows are collected in adapter order, so the
        // comparison also checks the display order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_notification);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.tv_notification_title) + "|" + text(row, R.id.tv_notification_message) + "|"
                    + text(row, R.id.tv_notification_time));
        }
        return rows;
    }

    @Test
    public void aNewTokenIsStoredAndRegistrationSubscribesToGlobal() {
        // A splash launch without a session reaches registration. The current token is then read
        // and the services that launch started are run. After that the token must be stored as
        // regId in ah_firebase, and the messaging library's topics set must contain global.
        follow(Robolectric.setupActivity(SplashActivity.class), CreateProfileActivity.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        runStartedServices();

        assertEquals(token, app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        assertTrue(app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("global"));
    }

    @Test
    public void aPushedAlertOpensTheHomeDialogWithItsRealAge() {
        register("Awa", "Diallo");
        startHome();
        // Pushed while home is in front: the alert is stored exactly once and the dialog opens
        // with it, and an age of 1 h 1 min reads "1 Hours Ago".
        push("title", "Road closed", "message", "Main street", "timestamp", String.valueOf(System.currentTimeMillis() / 1000 - 3600 - 60));

        assertEquals(1, new TinyDB(app).getListString("alert_data_list").size());
        assertEquals(Arrays.asList("Road closed|Main street|1 Hours Ago"), dialogRows());
        // The dismiss button must close the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dismiss));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBellShowsTheLastDayNewestFirst() {
        register("Awa", "Diallo");
        // Alerts aged 25, 14 and 0 hours are stored. The bell must drop the 25-hour one and list
        // the other two newest first.
        new TinyDB(app).putListString("alert_data_list", new ArrayList<>(Arrays.asList(
                alert("Old", 25), alert("Evening", 14), alert("Now", 0))));
        MainActivity home = startHome();
        click(home.findViewById(R.id.layout_notif));
        assertEquals(Arrays.asList("Now|Now text|0 Hours Ago", "Evening|Evening text|14 Hours Ago"), dialogRows());
    }

    @Test
    public void theBellToastsWhenNothingIsStored() {
        register("Awa", "Diallo");
        MainActivity home = startHome();
        click(home.findViewById(R.id.layout_notif));
        assertEquals(app.getString(R.string.no_alerts_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPushedAlertsNotificationOpensHomeWithTheDialog() throws Exception {
        register("Awa", "Diallo");
        // Pushed before home is started, so the alert is posted as a notification whose title and
        // text come from the push's title and message.
        push("title", "Works", "message", "Works text", "timestamp", String.valueOf(System.currentTimeMillis() / 1000 - 2 * 3600 - 60));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Works", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Works text", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping the notification opens home. After the looper is idled, the dialog must list the
        // alert with an age of 2 hours.
        tapNotification(MainActivity.class);
        idle();
        assertEquals(Arrays.asList("Works|Works text|2 Hours Ago"), dialogRows());
    }
}
