/*
 * Robolectric tests for the help screen. Each of the six FAQ rows must open a fragment that shows
 * its own question and answer strings. The disclaimer, reached through home's help row, must open
 * without its bottom bar, and the cancel icons must finish both the disclaimer and help.
 */
package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpTest extends AppTestCase {

    /**
     * ROWS, QUESTIONS and ANSWERS are parallel arrays: index i pairs a FAQ row with the question
     * and answer its fragment must show, so a new row needs an entry at the same index in all
     * three.
     */
    private static final int[] ROWS = {R.id.tv_faq1, R.id.tv_faq2, R.id.tv_faq3, R.id.tv_faq4, R.id.tv_faq5, R.id.tv_faq6};
    private static final int[] QUESTIONS = {R.string.verify_registration_vehicule, R.string.follow_permis, R.string.notification_received,
            R.string.send_application_error, R.string.manage_alert, R.string.circulation_alert};
    private static final int[] ANSWERS = {R.string.r_verify_registration_vehicule, R.string.r_follow_permis, R.string.r_notification_received,
            R.string.r_send_application_error, R.string.r_manage_alert, R.string.r_circulation_alert};

    @Test
    public void eachQuestionOpensItsAnswer() {
        for (int i = 0; i < ROWS.length; i++) {
            // Each row gets a fresh activity, so fragments opened by earlier rows are not in this
            // activity's fragment list.
            HelpSupportActivity help = Robolectric.setupActivity(HelpSupportActivity.class);
            click(help.findViewById(ROWS[i]));
            List<android.support.v4.app.Fragment> shown = help.getSupportFragmentManager().getFragments();
            // The newest fragment in the manager's list is taken as the one the click opened; for
            // i = 2 it must show notification_received and r_notification_received.
            View faq = shown.get(shown.size() - 1).getView();
            assertEquals(app.getString(QUESTIONS[i]), text(faq, R.id.fquestion));
            assertEquals(app.getString(ANSWERS[i]), text(faq, R.id.reponse_faq));
        }
    }

    @Test
    public void theDisclaimerOpensReadOnlyAndCancelsClose() {
        // A session is registered first so that home starts for a signed-in user.
        register("Awa", "Diallo");
        MainActivity home = startHome();
        click(home.findViewById(R.id.layout_help));
        HelpSupportActivity help = follow(home, HelpSupportActivity.class);
        click(help.findViewById(R.id.ll_disclaimer));

        DisclaimerActivity disclaimer = follow(help, DisclaimerActivity.class);
        // Opened from help, the disclaimer hides bottom_layout and shows its cancel icon, the
        // reverse of what RegistrationTest checks right after registration.
        assertEquals(View.GONE, disclaimer.bottom_layout.getVisibility());
        assertEquals(View.VISIBLE, disclaimer.iv_cancel.getVisibility());
        click(disclaimer.iv_cancel);
        assertTrue(disclaimer.isFinishing());

        // Help is still underneath the closed disclaimer, and its own cancel icon must finish it
        // too.
        click(help.findViewById(R.id.iv_cancel));
        assertTrue(help.isFinishing());
    }
}
