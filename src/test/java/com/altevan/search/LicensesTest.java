/*
 * Tests for the licence-number list and the licence file screen. Stored numbers live in TinyDB
 * under "license_numbers". openLicences seeds that list, registers, starts home and opens the
 * licence fragment, and it sets the home field that add, check and every row access read, so it
 * must run first. Other tests cover adding through a dialog, searching, refreshing and deleting
 * checked rows, the details screen's fields, stage colours and menus, and files delivered by push,
 * either complete or carrying only an id to look up.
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
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.altevan.search.Utils.TinyDB;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LicensesTest extends AppTestCase {

    /**
     * The id these tests treat as known: adding it succeeds, and its file is expected to show Awa
     * Diallo, category B, a 34/40 score and a 14:00 time.
     */
    private static final String KNOWN = "1234567890123";

    private MainActivity home;

    /**
     * With no arguments the stored list is empty. The list is written before home starts, so it is
     * already in storage when the licence fragment is opened.
     */
    private void openLicences(String... stored) {
        register("Awa", "Diallo");
        new TinyDB(app).putListString("license_numbers", new ArrayList<>(Arrays.asList(stored)));
        home = startHome();
        click(home.findViewById(R.id.layout_license));
    }

    /**
     * Opens the add dialog, types the number and confirms. It checks nothing itself: the toast,
     * the saved list or the started activity is left to the caller, because the answer to the
     * confirm may come later.
     */
    private void add(String number) {
        click(home.findViewById(R.id.icn_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_license)).setText(number);
        click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void addingAKnownIdSavesItAndOpensItsFile() {
        openLicences();
        add(KNOWN);
        // The lookup answers asynchronously, so the test waits until a start is recorded; peek
        // leaves the intent queued for follow to read.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(KNOWN, follow(home, LicenseDetailsActivity.class).getIntent().getStringExtra("license_num"));
        // The number is stored once and shown as the only row.
        assertEquals(Arrays.asList(KNOWN), new TinyDB(app).getListString("license_numbers"));
        assertEquals(Arrays.asList(KNOWN), rowTexts(home, R.id.rv_license, R.id.tv_license_number));
    }

    @Test
    public void addingRefusesUnknownEmptyAndOffline() {
        openLicences();
        click(home.findViewById(R.id.icn_add));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_add_license)).setText("0000000000000");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The user goes home before the answer comes.
        home.findViewById(R.id.layout_home).performClick();
        // The refusal toast must still appear after the licence fragment has been replaced, and no
        // details screen may start for an unknown id.
        waitForToast(app.getString(R.string.incorrect_national_id));
        assertNull(shadowOf(home).getNextStartedActivity());
        // The licence fragment is reopened so that the steps below use its add icon again.
        click(home.findViewById(R.id.layout_license));

        // An empty number is refused with the chasis_value_required toast, and the dialog is then
        // dismissed by hand before the offline check.
        add("");
        assertEquals(app.getString(R.string.chasis_value_required), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        // With the active network cleared, tapping the add icon must toast no_internet. None of
        // the three refusals may leave anything in storage.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(home.findViewById(R.id.icn_add));
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(new TinyDB(app).getListString("license_numbers").isEmpty());
    }

    @Test
    public void listSearchesClearsRefreshesAndOpensARow() throws Exception {
        // "Ab" keeps 12AB34 and ab0001 and drops 998877, so the match ignores case, can sit
        // anywhere in the number, and keeps the stored order.
        openLicences("12AB34", "998877", "ab0001");
        ((EditText) home.findViewById(R.id.et_license_search)).setText("Ab");
        assertEquals(Arrays.asList("12AB34", "ab0001"), rowTexts(home, R.id.rv_license, R.id.tv_license_number));

        // Clearing the search brings all three stored rows back.
        click(home.findViewById(R.id.icn_clear));
        assertEquals(Arrays.asList("12AB34", "998877", "ab0001"), rowTexts(home, R.id.rv_license, R.id.tv_license_number));

        // Storage is changed directly, and the pull to refresh must reload from it, so 555
        // replaces all three rows.
        new TinyDB(app).putListString("license_numbers", new ArrayList<>(Arrays.asList("555")));
        pullToRefresh(home);
        assertEquals(Arrays.asList("555"), rowTexts(home, R.id.rv_license, R.id.tv_license_number));

        // Tapping a row passes its number to the details screen as the license_num extra.
        click(row(home, R.id.rv_license, 0));
        assertEquals("555", follow(home, LicenseDetailsActivity.class).getIntent().getStringExtra("license_num"));
    }

    @Test
    public void aListedFileOpensTheSchedulePage() {
        openLicences("555");
        click(row(home, R.id.rv_license, 0));
        LicenseDetailsActivity file = follow(home, LicenseDetailsActivity.class);
        // The schedule menu item opens WebViewActivity on the bundled schedule.html asset, and the
        // page's cancel icon finishes it.
        shadowOf(file).clickMenuItem(R.id.menu_schedule);
        WebViewActivity page = follow(file, WebViewActivity.class);
        assertEquals("file:///android_asset/schedule.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.iv_cancel));
        assertTrue(page.isFinishing());
    }

    /**
     * Stage bars are expected to carry a plain ColorDrawable background; the cast throws if a bar
     * has any other drawable type.
     */
    private static int colourOf(View bar) {
        return ((ColorDrawable) bar.getBackground()).getColor();
    }

    @Test
    public void fileShowsTheAnswerAndItsMenuWritesToSupport() {
        register("Awa", "Diallo");
        startHome();
        // Started directly with only the license_num extra, the way a row tap starts it. The
        // fields fill in only when the lookup answers, so the test waits on the last name.
        LicenseDetailsActivity file = Robolectric.buildActivity(LicenseDetailsActivity.class,
                new Intent(app, LicenseDetailsActivity.class).putExtra("license_num", KNOWN)).setup().get();
        waitUntil(() -> file.tv_license_l_name.getText().toString().equals("Diallo"));

        assertEquals("Awa", file.tv_license_f_name.getText().toString());
        assertEquals("B", file.tv_license_category.getText().toString());
        assertEquals("French", file.tv_license_language.getText().toString());
        assertEquals("Central test centre", file.tv_license_location_3.getText().toString());
        assertEquals("34/40", file.tv_license_score_4.getText().toString());
        assertEquals("14:00", file.tv_license_time_5.getText().toString());
        // A stage that has been reached is coloured colorPrimary. For this id bar 4 is reached and
        // bar 5 is not, and stage 6 has no date, which shows as "- - -".
        int reached = app.getResources().getColor(R.color.colorPrimary);
        assertEquals(reached, colourOf(file.view_license_4));
        assertTrue(reached != colourOf(file.view_license_5));
        assertEquals("- - -", file.tv_license_date_6.getText().toString());

        // Each support menu item starts an intent that wraps a SENDTO mail in EXTRA_INTENT, and
        // the address is read as that mail's scheme-specific part. Contact and report go to
        // different addresses.
        shadowOf(file).clickMenuItem(R.id.menu_contact_support);
        Intent mail = shadowOf(file).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
        shadowOf(file).clickMenuItem(R.id.menu_report);
        mail = shadowOf(file).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bugs@mail.example", mail.getData().getSchemeSpecificPart());

        // The toolbar's up button is found by its type, ImageButton, because it has no id here;
        // clicking it must finish the file screen.
        Toolbar toolbar = file.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(file.isFinishing());
    }

    @Test
    public void aPushedFileShowsItsContent() throws Exception {
        register("Awa", "Diallo");
        // The pushed content carries the file's fields inline. After the notification is tapped,
        // the file screen must show them: the photo date and time fill the stage 2 fields, and bar
        // 1 is coloured as reached.
        String pushed = "{\"Nom_Candidat\":\"Ndiaye\",\"Prenom_Candidat\":\"Moussa\",\"Libelle_Categorie_Permis\":\"A\","
                + "\"Id_Langue_Examen\":\"English\",\"Date_Convoc_Photo\":\"2026-12-08\",\"Heure_Convoc_Photo\":\"11:30\","
                + "\"Date_Convoation\":\"\",\"Heure_Convoc_Theorie\":\"\",\"Libel_Lieu_Examen\":\"\",\"Theorie_1\":\"\","
                + "\"Date_Convoque_Admissible\":\"\",\"Heure_Convoc_Admissible\":\"\",\"Date_Retrait_Attestation\":\"\","
                + "\"Date_Retrait_Definitif\":\"\"}";
        push("title", "File moved", "message", "New step", "content", pushed);
        LicenseDetailsActivity file = tapNotification(LicenseDetailsActivity.class);

        assertEquals("Ndiaye", file.tv_license_l_name.getText().toString());
        assertEquals("A", file.tv_license_category.getText().toString());
        assertEquals("2026-12-08", file.tv_license_date_2.getText().toString());
        assertEquals("11:30", file.tv_license_time_2.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorPrimary), colourOf(file.view_license_1));
    }

    @Test
    public void aPushedFileIsThenAskedForByItsId() throws Exception {
        register("Awa", "Diallo");
        // This push carries Rech_Piece_Id and only some fields, so the file screen must look the
        // file up by that id. The test waits for the 34/40 score because only the lookup supplies
        // it.
        push("title", "File moved", "message", "New step", "content", "{\"Rech_Piece_Id\":\"" + KNOWN + "\",\"Nom_Candidat\":\"Diallo\","
                + "\"Id_Langue_Examen\":\"French\",\"Date_Convoc_Photo\":\"\",\"Date_Convoation\":\"\",\"Heure_Convoc_Theorie\":\"\","
                + "\"Libel_Lieu_Examen\":\"\",\"Theorie_1\":\"\",\"Date_Convoque_Admissible\":\"\",\"Heure_Convoc_Admissible\":\"\","
                + "\"Date_Retrait_Attestation\":\"\",\"Date_Retrait_Definitif\":\"\"}");
        LicenseDetailsActivity file = tapNotification(LicenseDetailsActivity.class);
        waitUntil(() -> file.tv_license_score_4.getText().toString().equals("34/40"));
        assertEquals("14:00", file.tv_license_time_5.getText().toString());
    }

    /**
     * Ticks the delete checkbox of the row at that position; the tests call it after icn_del has
     * turned on delete mode.
     */
    private void check(int position) {
        click(row(home, R.id.rv_license, position).findViewById(R.id.checkbox_license_delete));
    }

    @Test
    public void deleteRemovesTheCheckedRowsOnly() {
        // Ticking positions 0 and 2 (111 and 333) must delete exactly those, leaving 222 and 444
        // in storage and on screen.
        openLicences("111", "222", "333", "444");
        click(home.findViewById(R.id.icn_del));
        check(0);
        check(2);
        deleteChecked(home);
        assertEquals(Arrays.asList("222", "444"), new TinyDB(app).getListString("license_numbers"));
        assertEquals(Arrays.asList("222", "444"), rowTexts(home, R.id.rv_license, R.id.tv_license_number));

        // A tick followed by cancel must not carry over: after delete mode is entered again,
        // deleting with no new ticks leaves storage unchanged.
        check(1);
        click(home.findViewById(R.id.iv_cancel));
        click(home.findViewById(R.id.icn_del));
        deleteChecked(home);
        assertEquals(Arrays.asList("222", "444"), new TinyDB(app).getListString("license_numbers"));
    }

    @Test
    public void aRecycledRowShowsItsOwnMark() {
        // Forty rows make the list reuse row views as it scrolls. At the far end no row may show
        // row 0's tick, and back at the top row 0 must show it again, so the mark follows the item
        // and not the reused view.
        String[] many = new String[40];
        for (int i = 0; i < many.length; i++) {
            many[i] = "L" + i;
        }
        openLicences(many);
        click(home.findViewById(R.id.icn_del));
        check(0);
        RecyclerView list = home.findViewById(R.id.rv_license);
        list.scrollToPosition(39);
        waitUntil(() -> list.findViewHolderForAdapterPosition(39) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox_license_delete)).isChecked());
        }
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((CheckBox) row(home, R.id.rv_license, 0).findViewById(R.id.checkbox_license_delete)).isChecked());
    }

    @Test
    public void deleteWithNothingStoredToasts() {
        openLicences();
        // With nothing stored, confirming a delete with icon_done toasts nothing_to_delete.
        click(home.findViewById(R.id.icn_del));
        click(home.findViewById(R.id.icon_done));
        assertEquals(app.getString(R.string.nothing_to_delete), ShadowToast.getTextOfLatestToast());
    }
}
