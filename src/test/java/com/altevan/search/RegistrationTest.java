/*
 * Tests for registration through CreateProfileActivity and the disclaimer that follows it. A
 * successful registration must fill the session, including both notification flags and the names
 * of two uploaded photos that the server must then serve back. Invalid fields must be marked with
 * nothing stored, a server answer other than done must toast network_error, and a denied
 * READ_PHONE_STATE must close the form. Further tests cover where the disclaimer's accept and
 * reject buttons lead.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestCase {

    @Test
    public void registrationStoresTheSessionAndSendsBothPhotos() throws Exception {
        registerWithPhotos();
        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        assertEquals("Awa", session.getFirstName());
        assertEquals("770000001", session.getPhoneNum());
        assertEquals("1234567890123", session.getNationalNumber());
        assertTrue(session.getRoadNotifications());
        assertTrue(session.getOtherNotifications());
        // Each photo name in the session is fetched back from its folder under the API base URL. A
        // 200 status and at least one readable byte show that the upload reached the server.
        for (String photo : new String[]{"file/profil_photo/" + session.getProfilepic(), "file/profil_cover/" + session.getCover()}) {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.api_base_url + photo).openConnection();
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void validationMarksTheFieldsAndSendsNothing() {
        CreateProfileActivity form = openRegistration();
        // Only the first name and an invalid email are filled in. The first name gets no error,
        // the four other fields do, and no activity starts and no session is stored.
        fill(form, R.id.et_fname, "Awa");
        fill(form, R.id.et_email, "not-an-email");
        click(form.findViewById(R.id.tv_next));

        assertNull(form.et_fname.getError());
        assertNotNull(form.et_lname.getError());
        assertNotNull(form.et_national_id.getError());
        assertNotNull(form.et_phone.getError());
        assertNotNull(form.et_email.getError());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void anAnswerOtherThanDoneToastsTheError() {
        CreateProfileActivity form = openRegistration();
        // A whitespace-only value is sent, and because the server's answer is not done, the form
        // toasts network_error, stores no session and stays open.
        fillRegistration(form, "   ");
        click(form.findViewById(R.id.tv_next));
        waitForToast(app.getString(R.string.network_error));
        assertFalse(new SessionManager(app).isLoggedIn());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aDeniedPermissionClosesTheScreen() {
        // The permission is denied before the form opens, so the form asks for READ_PHONE_STATE
        // when it starts. The result -1, PERMISSION_DENIED, is then fed back by hand.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        CreateProfileActivity form = openRegistration();
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        idle();
        // The refusal shows a toast and finishes the form.
        assertEquals("Permissions Required", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void disclaimerAcceptOpensHomeWithTheName() throws Exception {
        DisclaimerActivity disclaimer = registerWithPhotos();
        // Reached right after registration, the disclaimer hides its cancel icon. Accepting starts
        // home with the registered name and finishes the disclaimer.
        assertEquals(View.GONE, disclaimer.iv_cancel.getVisibility());
        click(disclaimer.tv_accept);
        MainActivity home = follow(disclaimer, MainActivity.class);
        assertEquals("Awa Diallo", home.tv_name.getText().toString());
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void disclaimerRejectCloses() {
        // Started without registering. Reject finishes the disclaimer and starts nothing.
        DisclaimerActivity disclaimer = Robolectric.setupActivity(DisclaimerActivity.class);
        click(disclaimer.tv_reject);
        assertTrue(disclaimer.isFinishing());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());
    }
}
