/*
 * Tests for the profile screen and its edit form, both shown in home's R.id.frame. openProfile
 * registers with photos, accepts the disclaimer, follows to home and taps the profile row. shown
 * reads whichever fragment the frame currently holds, which lets the tests check both the current
 * screen and its fields. The edit tests cover validation, a new photo, saving to the session,
 * cancelling, and an answer that arrives after the user has left the form.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.altevan.search.Utils.SessionManager;

import org.junit.Test;

public class ProfileTest extends AppTestCase {

    private MainActivity home;

    /**
     * Sets the home field that shown reads, so it must run before shown or openEdit is used.
     */
    private ProfileFragment openProfile() throws Exception {
        DisclaimerActivity disclaimer = registerWithPhotos();
        click(disclaimer.tv_accept);
        home = follow(disclaimer, MainActivity.class);
        click(home.findViewById(R.id.layout_profile));
        return (ProfileFragment) shown();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private EditProfileFragment openEdit() throws Exception {
        click(openProfile().getView().findViewById(R.id.iv_edit));
        return (EditProfileFragment) shown();
    }

    @Test
    public void profileShowsTheSessionAndBothPhotosFromTheServer() throws Exception {
        ProfileFragment profile = openProfile();
        assertEquals("Awa", profile.et_fname.getText().toString());
        assertEquals("Diallo", profile.et_lname.getText().toString());
        assertEquals("awa@example.com", profile.et_email.getText().toString());
        assertEquals("770000001", profile.et_phone.getText().toString());
        assertEquals("1234567890123", profile.et_national_id.getText().toString());
        // Both photos are fetched from the server asynchronously, so the test waits for them to
        // load instead of asserting at once.
        waitUntil(() -> showsALoadedPhoto(profile.ivProfile) && showsALoadedPhoto(profile.ivBackground));
    }

    @Test
    public void editSendsTheFormAndReturnsToTheUpdatedProfile() throws Exception {
        EditProfileFragment edit = openEdit();
        assertEquals("Diallo", edit.tv_profile_lname.getText().toString());
        assertEquals("770000001", edit.tv_profile_phone.getText().toString());
        String oldPhoto = new SessionManager(app).getProfilepic();

        // An empty last name must be marked on the field, and the edit form must stay in the
        // frame.
        edit.tv_profile_lname.setText("");
        click(edit.tv_update_profile);
        assertNotNull(edit.tv_profile_lname.getError());
        assertTrue(shown() == edit);

        // A new photo is picked and must finish loading before the save, and after the save the
        // session must hold a different profile picture name.
        pickPhoto(home, edit.iv_profile);
        waitUntil(() -> showsALoadedPhoto(edit.iv_profile));
        edit.tv_profile_lname.setText("Sow");
        click(edit.tv_update_profile);
        waitUntil(() -> shown() instanceof ProfileFragment);

        assertEquals("Sow", ((ProfileFragment) shown()).et_lname.getText().toString());
        SessionManager session = new SessionManager(app);
        assertEquals("Sow", session.getLastName());
        assertEquals("1", session.getSessionToken());
        assertNotEquals(oldPhoto, session.getProfilepic());
    }

    @Test
    public void withoutPhoneStateTheEditStillSendsAndKeepsAnAnswerThatComesAfterLeaving() throws Exception {
        openProfile();
        // READ_PHONE_STATE is denied only after registration and opening the profile, and the edit
        // must still send the form.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        click(shown().getView().findViewById(R.id.iv_edit));
        EditProfileFragment edit = (EditProfileFragment) shown();
        assertNotNull(edit.getView());

        edit.tv_profile_lname.setText("Sow");
        edit.tv_update_profile.performClick();
        // The user goes home before the answer comes: only the click's own re-enabling runs first.
        shadowOf(Looper.getMainLooper()).runOneTask();
        home.findViewById(R.id.layout_home).performClick();
        // The answer arrives while MainFragment is shown: the toast still appears, the frame is
        // not switched back to the profile, and the session still gets the new name.
        waitForToast(app.getString(R.string.profile_updated));
        assertTrue(shown() instanceof MainFragment);
        assertEquals("Sow", new SessionManager(app).getLastName());
    }

    @Test
    public void cancelReturnsToTheProfileUnchanged() throws Exception {
        // Cancel throws away the typed first name, so neither the profile screen nor the session
        // shows it.
        EditProfileFragment edit = openEdit();
        edit.tv_profile_fname.setText("Changed");
        click(edit.tv_cancel);
        assertEquals("Awa", ((ProfileFragment) shown()).et_fname.getText().toString());
        assertEquals("Awa", new SessionManager(app).getFirstName());
    }
}
