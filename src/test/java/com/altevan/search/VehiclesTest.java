/*
 * Robolectric tests of the saved chassis numbers. They cover the list on MainActivity, where
 * numbers are added through a dialog, filtered, refreshed and deleted. They also cover
 * ChasisDetailsActivity, which shows a vehicle's make, model and numbered steps from the API's
 * answer. The stored list is TinyDB's "chasis_numbers": tests seed it before the home screen
 * starts and read it back after each action. Helpers that act on the list use the home field, so
 * openVehicles must run first in those tests. Details tests wait for the asynchronous answer
 * before asserting, and also cover a pushed record, a stopped server and an answer without a
 * status.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.TinyDB;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VehiclesTest extends AppTestCase {

    /**
     * A 17-character chassis number the details screen gets a full answer for, so adding it
     * succeeds and opens its details.
     */
    private static final String KNOWN = "VF1RFB00123456789";

    /**
     * Set only by openVehicles; openAddDialog, confirm and check read it, so they fail with a null
     * home if called before it.
     */
    private MainActivity home;

    /**
     * With no arguments the stored list is empty. The list is written before startHome so the
     * screen finds it when it first fills the rows, then layout_chasis is tapped to show the
     * vehicles list.
     */
    private void openVehicles(String... stored) {
        register("Awa", "Diallo");
        new TinyDB(app).putListString("chasis_numbers", new ArrayList<>(Arrays.asList(stored)));
        home = startHome();
        click(home.findViewById(R.id.layout_chasis));
    }

    /**
     * Returns whichever dialog was shown last, which is the add dialog only if btn_add actually
     * opened one.
     */
    private Dialog openAddDialog() {
        click(home.findViewById(R.id.btn_add));
        return ShadowDialog.getLatestDialog();
    }

    private void confirm(Dialog dialog, String number) {
        ((EditText) dialog.findViewById(R.id.et_chasis)).setText(number);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void addingAKnownNumberSavesItAndOpensItsDetails() {
        openVehicles();
        confirm(openAddDialog(), KNOWN);
        // The number is checked over the network off the main thread, so the details screen starts
        // some time after the click.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);

        ChasisDetailsActivity details = follow(home, ChasisDetailsActivity.class);
        assertEquals(KNOWN, details.getIntent().getStringExtra("chasis_num"));
        // The number is saved only after being accepted, and exactly once.
        assertEquals(Arrays.asList(KNOWN), new TinyDB(app).getListString("chasis_numbers"));
        assertEquals(Arrays.asList(KNOWN), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));
    }

    @Test
    public void addingRefusesUnknownEmptyAndOffline() {
        openVehicles();
        confirm(openAddDialog(), "UNKNOWN0000000000");
        // An unknown number is refused after the lookup answers, so the test waits for the toast
        // instead of reading it at once.
        waitForToast(app.getString(R.string.incorrect_chasis_number));
        assertNull(shadowOf(home).getNextStartedActivity());

        Dialog dialog = openAddDialog();
        // An empty number is refused before any request: the toast is there immediately and the
        // dialog stays open for another try.
        confirm(dialog, "");
        assertEquals(app.getString(R.string.chasis_value_required), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Dismissing here is what lets the check below pass: offline, btn_add opens no new dialog,
        // so the latest dialog is still this one, now closed.
        dialog.dismiss();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(home.findViewById(R.id.btn_add));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // None of the three refused attempts left anything in storage.
        assertTrue(new TinyDB(app).getListString("chasis_numbers").isEmpty());
    }

    @Test
    public void listSearchesClearsRefreshesAndOpensARow() throws Exception {
        openVehicles("VF1abc", "WDB123", "XABC9");
        ((EditText) home.findViewById(R.id.et_chasis_search)).setText("aB");
        // The filter matches ignoring case and keeps the stored order: "aB" is in "VF1abc" and
        // "XABC9" but not in "WDB123".
        assertEquals(Arrays.asList("VF1abc", "XABC9"), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));

        click(home.findViewById(R.id.icn_clear));
        assertEquals(Arrays.asList("VF1abc", "WDB123", "XABC9"), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));

        // Storage is changed behind the screen's back, so only the pull to refresh can make the
        // new list appear.
        new TinyDB(app).putListString("chasis_numbers", new ArrayList<>(Arrays.asList("NEW1")));
        pullToRefresh(home);
        assertEquals(Arrays.asList("NEW1"), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));

        click(row(home, R.id.rv_chasis, 0));
        assertEquals("NEW1", follow(home, ChasisDetailsActivity.class).getIntent().getStringExtra("chasis_num"));
    }

    /**
     * setup runs the activity through create, start and resume. A non-empty make is taken as the
     * sign that the answer has been shown.
     */
    private ChasisDetailsActivity openDetails(Intent intent) {
        ChasisDetailsActivity details = Robolectric.buildActivity(ChasisDetailsActivity.class, intent).setup().get();
        waitUntil(() -> !text(details.getWindow().getDecorView(), R.id.tv_chasis_make).isEmpty());
        return details;
    }

    /**
     * 0 means no image is set; otherwise this is the drawable resource the image was loaded from,
     * so it compares directly with R.drawable ids.
     */
    private static int imageOf(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsFillTheStepsTheAnswerDates() {
        register("Awa", "Diallo");
        startHome();
        // No push id has arrived yet.
        app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().clear().commit();
        ChasisDetailsActivity details = openDetails(new Intent(app, ChasisDetailsActivity.class).putExtra("chasis_num", "WDB2030461A654321"));

        assertEquals("Mercedes-Benz", details.tv_chasis_make.getText().toString());
        assertEquals("C 200", details.tv_chasis_model_number.getText().toString());
        // Step 2 has a date in the answer, so it gets the filled tick and that date. Step 3 has
        // none, so it gets no image and an empty date.
        assertEquals(R.drawable.tick_filled, imageOf(details.iv_step_2));
        assertEquals("2026-11-27", details.tv_date_2.getText().toString());
        assertEquals(0, imageOf(details.iv_step_3));
        assertEquals("", details.tv_date_3.getText().toString());
        assertEquals(app.getString(R.string.other_step_4) + ":North", details.tv_direction_4.getText().toString());
        assertEquals(0, imageOf(details.iv_step_10));

        click(details.iv_cancel);
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsFromAPushedRecordLoadItsChassisAndStayOffline() throws Exception {
        register("Awa", "Diallo");
        startHome();
        // The content field carries the pushed record as JSON, with the chassis number under
        // Num_Chassis.
        push("title", "File moved", "message", "New step", "content", "{\"Num_Chassis\":\"" + KNOWN + "\",\"Lib_Marque\":\"Renault\"}");
        Intent intent = tapNotification(ChasisDetailsActivity.class).getIntent();
        ChasisDetailsActivity details = openDetails(intent);
        assertEquals(app.getString(R.string.number_chasis) + KNOWN, details.tv_chasis_number.getText().toString());
        assertEquals(app.getString(R.string.other_step_5) + ":AS-448120", details.tv_assurance_5.getText().toString());
        assertEquals(app.getString(R.string.other_step_7) + ":CG-99310", details.tv_date_7.getText().toString());
        assertEquals(app.getString(R.string.other_step_8) + ":DK-4521-BA", details.tv_num_immatriculation_8.getText().toString());
        assertEquals(R.drawable.tick_filled, imageOf(details.iv_step_10));

        // With the server stopped, only what the first opening stored can fill the screen.
        server.stop();
        ChasisDetailsActivity again = openDetails(intent);
        assertEquals("Clio", again.tv_chasis_model_number.getText().toString());
        waitForToast(app.getString(R.string.network_error));

        // Another chassis has its own cache entry: nothing to show offline.
        ShadowToast.reset();
        ChasisDetailsActivity other = Robolectric.buildActivity(ChasisDetailsActivity.class,
                new Intent(app, ChasisDetailsActivity.class).putExtra("chasis_num", "WDB2030461A654321")).setup().get();
        waitForToast(app.getString(R.string.network_error));
        assertEquals("", other.tv_chasis_make.getText().toString());
    }

    @Test
    public void anAnswerWithNoStatusShowsANetworkError() throws Exception {
        register("Awa", "Diallo");
        startHome();
        // Port 0 lets the system pick a free port, read back below to build the base URL.
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        blank.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body, so the answer has no status at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        blank.start();
        // The base URL is a static field, so the activity built next sends its request to this
        // server.
        Constant.api_base_url = "http://127.0.0.1:" + blank.getAddress().getPort() + "/";
        try {
            Robolectric.buildActivity(ChasisDetailsActivity.class,
                    new Intent(app, ChasisDetailsActivity.class).putExtra("chasis_num", KNOWN)).setup();
            waitForToast(app.getString(R.string.network_error));
        } finally {
            // Runs even when the toast never comes, so the server's port is released.
            blank.stop(0);
        }
    }

    /**
     * Ticks the delete checkbox of the row at that position; the rows only offer it after
     * btn_delete has been tapped.
     */
    private void check(int position) {
        click(row(home, R.id.rv_chasis, position).findViewById(R.id.checkbox_chasis_delete));
    }

    @Test
    public void deleteRemovesTheCheckedRowsAndKeepsTheRestInOrder() {
        openVehicles("A1", "B2", "C3", "D4", "E5");
        click(home.findViewById(R.id.btn_delete));
        // Positions 1, 3 and 4 are B2, D4 and E5, which leaves A1 and C3, still in their first
        // order.
        check(1);
        check(3);
        check(4);
        deleteChecked(home);
        assertEquals(Arrays.asList("A1", "C3"), new TinyDB(app).getListString("chasis_numbers"));
        assertEquals(Arrays.asList("A1", "C3"), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));
    }

    @Test
    public void aCancelledSelectionDeletesNothingLater() {
        openVehicles("A1", "B2");
        click(home.findViewById(R.id.btn_delete));
        check(0);
        // Cancelling leaves delete mode with the list unchanged.
        click(home.findViewById(R.id.iv_cancel));
        assertEquals(Arrays.asList("A1", "B2"), rowTexts(home, R.id.rv_chasis, R.id.tv_chasis_number));

        click(home.findViewById(R.id.btn_delete));
        // Nothing deleted now shows that the A1 mark was dropped by the cancel, not kept for the
        // next selection.
        deleteChecked(home);
        assertEquals(Arrays.asList("A1", "B2"), new TinyDB(app).getListString("chasis_numbers"));
    }

    @Test
    public void deleteWithNothingStoredToasts() {
        openVehicles();
        click(home.findViewById(R.id.btn_delete));
        // Confirming a delete on an empty list only toasts.
        click(home.findViewById(R.id.icon_done));
        assertEquals(app.getString(R.string.nothing_to_delete), ShadowToast.getTextOfLatestToast());
    }
}
