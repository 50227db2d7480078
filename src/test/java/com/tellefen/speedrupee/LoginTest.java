/*
 * Covers the code login screen: reaching it from the Me tab, asking for an SMS code, logging in
 * and returning to the tab that asked, and the order in which the login button checks its fields.
 * The last case has the server refuse a wrong code. The code is always read from the
 * StandInServer's record, never from the screen. After a good login, UserInfo holds the phone and
 * reports a logged-in user, and later starts of MainActivity and LoginActivity read that state.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellefen.speedrupee.activity.CommonProblemsActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.util.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private static final String PHONE = "081234567890";

    @Test
    public void codeLoginOpensTheTabThatAskedForIt() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // As a guest, tapping the Me tab starts the login screen.
        click(main.findViewById(R.id.rb_me));
        LoginActivity login = start(LoginActivity.class, waitForStarted(main, LoginActivity.class));

        // Asking for a code with no phone only shows the empty-phone toast.
        click(login.findViewById(R.id.tb_code));
        assertEquals(app().getString(R.string.phone_num_null_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        TextView tbCode = login.findViewById(R.id.tb_code);
        // performClick without idling, so the loading dialog can be seen showing before the looper
        // delivers the answer.
        tbCode.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The code button turns disabled once the code is sent, and by then the dialog must be
        // gone.
        waitFor(() -> !tbCode.isEnabled());
        assertFalse(loading.isShowing());
        // The code comes by SMS only: the app neither gets nor fills it in.
        EditText etCode = login.findViewById(R.id.et_code);
        assertEquals("", etCode.getText().toString());
        etCode.setText(server.lastCode(PHONE));

        click(login.findViewById(R.id.cb_agreement));
        click(login.findViewById(R.id.tv_login));
        Intent toMain = waitForStarted(login, MainActivity.class);
        // Index 2 is the tab that opened login, and the login screen closes itself.
        assertEquals(2, toMain.getIntExtra("index", -1));
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserInfo.phone);
        assertTrue(UserInfo.isLogin());

        // Now logged in, the Me tab simply becomes checked and starts nothing.
        click(main.findViewById(R.id.rb_me));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_me)).isChecked());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A new login screen is prefilled with the saved phone.
        LoginActivity again = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void loginChecksEachFieldThenTheServerRefusesAWrongCode() {
        LoginActivity login = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("type", LoginActivity.TO_MAIN_0));
        EditText phone = login.findViewById(R.id.et_phone);
        // Each row gives phone, code and the expected toast; the checks run in this order, so each
        // row fixes the previous field and leaves the next one wrong.
        String[][] steps = {
                {"", "", app().getString(R.string.tip_phone)},
                {"0712345678", "", app().getString(R.string.phone_num_tip)},
                {PHONE, "", app().getString(R.string.opt_null_tip)},
                {PHONE, "123456", app().getString(R.string.please_agree)},
        };
        for (String[] step : steps) {
            phone.setText(step[0]);
            ((EditText) login.findViewById(R.id.et_code)).setText(step[1]);
            click(login.findViewById(R.id.tv_login));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }

        // With the agreement ticked, every local check passes and the server refuses "123456".
        click(login.findViewById(R.id.cb_agreement));
        click(login.findViewById(R.id.tv_login));
        waitForToast("Kode verifikasi salah");
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.isLogin());

        TextView agreement = login.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The first clickable span in the agreement text opens the privacy statement page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent privacy = waitForStarted(login, CommonProblemsActivity.class);
        assertEquals(app().getString(R.string.item_privacy_statement_content), privacy.getStringExtra("content"));
    }
}
