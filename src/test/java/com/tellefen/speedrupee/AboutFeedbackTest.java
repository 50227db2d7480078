/*
 * Drives the about screen and the feedback screen under Robolectric through the AppTestBase
 * helpers. The about test first checks the title passed in the intent and the version suffix. It
 * then clicks each of five rows and checks that the intent each click starts carries that row's
 * title and content strings. The last of those intents then starts the text page itself. The
 * feedback test logs in first, because the sent text is later read back from the server under that
 * phone.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tellefen.speedrupee.activity.AboutMeActivity;
import com.tellefen.speedrupee.activity.CommonProblemsActivity;
import com.tellefen.speedrupee.activity.FeedbacksActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AboutFeedbackTest extends AppTestBase {

    @Test
    public void aboutShowsTitleAndVersionAndEachRowOpensItsText() {
        AboutMeActivity about = start(AboutMeActivity.class,
                new Intent(app(), AboutMeActivity.class).putExtra("title", "Tentang kami"));
        assertEquals("Tentang kami", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith(" 1.0.1"));

        // Each row holds a view id, the title string and the content string that its click must
        // pass along.
        int[][] rows = {
                {R.id.block1, R.string.item_about_us, R.string.item_about_us_content},
                {R.id.block2, R.string.item_contact_us, R.string.item_contact_us_content},
                {R.id.block3, R.string.item_privacy_statement, R.string.item_privacy_statement_content},
                {R.id.block4, R.string.item_about_refund_policy, R.string.item_about_refund_policy_content},
                {R.id.block5, R.string.item_about_terms_of_service, R.string.item_about_terms_of_service_content},
        };
        // Declared outside the loop so the last row's intent, the terms of service, can start the
        // text page afterwards.
        Intent opened = null;
        for (int[] row : rows) {
            click(about.findViewById(row[0]));
            // waitForStarted removes the intent it returns from the queue, so each click is
            // checked against its own intent and never an earlier one.
            opened = waitForStarted(about, CommonProblemsActivity.class);
            assertEquals(app().getString(row[1]), opened.getStringExtra("title"));
            assertEquals(app().getString(row[2]), opened.getStringExtra("content"));
        }
        // Starting the page from the captured intent checks that it shows the extras it was given,
        // not only that they were sent.
        CommonProblemsActivity page = start(CommonProblemsActivity.class, opened);
        assertEquals(app().getString(R.string.item_about_terms_of_service), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app().getString(R.string.item_about_terms_of_service_content), ((TextView) page.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void feedbackCountsTheTextAndSendsIt() {
        login("081234567890");
        FeedbacksActivity screen = start(FeedbacksActivity.class, new Intent(app(), FeedbacksActivity.class));
        TextView count = screen.findViewById(R.id.tv_count);

        // An empty submit must only toast and keep the screen open.
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("Silakan masukkan masukan Anda", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_content)).setText("Aplikasi bagus");
        // The counter shows the text length over 200: "Aplikasi bagus" is 14 characters, so it
        // reads 14/200.
        assertEquals("14/200", count.getText().toString());
        click(screen.findViewById(R.id.btn_submit));
        // The reply reaches the app on the main looper, so waitForToast idles that looper until
        // the thank-you toast appears.
        waitForToast("Terima kasih atas masukan Anda");
        assertTrue(screen.isFinishing());
        // Reading the feedbacks stored under the login phone proves the text reached the server
        // for that user.
        assertEquals(List.of("Aplikasi bagus"), server.feedbacks("081234567890"));
    }
}
