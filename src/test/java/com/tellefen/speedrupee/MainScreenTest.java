/*
 * Drives MainActivity under Robolectric to check the bottom tabs, the double-back exit and the
 * privacy consent dialog. Tests that need the dialog out of the way store "agree_privacy" as true
 * before starting. The two privacy tests leave it unset, so the dialog shows once the main looper
 * has run 600 ms of delayed work. startMain builds the activity through the inherited start
 * helper. pressBack feeds a synthetic back key straight to the activity.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.skn.framework.util.SpUtil;
import com.tellefen.speedrupee.activity.CommonProblemsActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.fragment.LoansListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

public class MainScreenTest extends AppTestBase {

    private MainActivity startMain() {
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /**
     * Calls onKeyDown directly with a KEYCODE_BACK down event, so only the activity's own back
     * handling runs.
     */
    private static void pressBack(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loansTabShowsAndOtherTabsNeedLogin() {
        SpUtil.setData("agree_privacy", true);
        MainActivity main = startMain();
        TextView amount = main.findViewById(R.id.tv_account_value);
        // The amount loads asynchronously. The wait ends only when the text reads "Rp 175000",
        // which shows the loans tab's data has arrived.
        waitFor(() -> "Rp 175000".equals(amount.getText().toString()));
        RadioButton loans = main.findViewById(R.id.rb_loans);

        ((RadioButton) main.findViewById(R.id.rb_order)).performClick();
        // With no login, tapping the orders tab starts LoginActivity with type "to_main1" and the
        // me tab with "to_main2". The loans tab stays checked, so the selection never moves to a
        // tab that is not shown.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("to_main1", login.getStringExtra("type"));
        assertTrue(loans.isChecked());

        ((RadioButton) main.findViewById(R.id.rb_me)).performClick();
        assertEquals("to_main2", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        assertTrue(loans.isChecked());
    }

    @Test
    public void recreationKeepsOneFragmentPerTab() {
        SpUtil.setData("agree_privacy", true);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        // recreate destroys the activity and rebuilds it from saved state. A count of exactly one
        // LoansListFragment shows the restored fragment is reused rather than joined by a second
        // copy.
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoansListFragment).count());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        SpUtil.setData("agree_privacy", true);
        MainActivity main = startMain();
        pressBack(main);
        assertEquals("Tekan lagi untuk keluar dari program", ShadowToast.getTextOfLatestToast());
        // Advancing 2100 ms passes the two-second window, so the next back counts as a first press
        // again and only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        pressBack(main);
        assertEquals("Tekan lagi untuk keluar dari program", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // This press follows the previous one with no looper time in between, so it lands inside
        // the window: the activity finishes and the process kill is recorded by ShadowProcess.
        pressBack(main);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyDialogShowsUntilAccepted() {
        MainActivity main = startMain();
        // The dialog appears only after the main looper has run 600 ms of delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no guaranteed order. Sorting by start position makes links[0] the first
        // link in the text (privacy) and links[1] the second (terms).
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        links[0].onClick(content);
        assertEquals("Kebijakan pribadi", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        links[1].onClick(content);
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonProblemsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(app().getString(R.string.item_about_terms_of_service_content), terms.getStringExtra("content"));

        // Confirming without ticking iv_select shows a toast and keeps the dialog open. Only after
        // the tick does tv_ok close it and store agree_privacy as true.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("Harap baca dan setujui Kebijakan Privasi dan Syarat & Ketentuan", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_select).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtil.getBooleanData("agree_privacy"));

        // A second start after acceptance must not add another consent dialog: exactly one shown
        // dialog, the first one, holds iv_select.
        startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_select) != null).count());
    }

    @Test
    public void refusingPrivacyEndsTheProcess() {
        startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and kills the process instead of continuing into the app.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
