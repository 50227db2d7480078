/*
 * Logs in, opens the me tab of MainActivity and walks its rows: the masked phone, cache size and
 * clearing, the about and feedback links, and logout. Clearing and logout each open an
 * AlertDialog. confirm answers that dialog with one button and waits until it closes before the
 * test goes on.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.tellefen.speedrupee.activity.AboutMeActivity;
import com.tellefen.speedrupee.activity.FeedbacksActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.util.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class MeTabTest extends AppTestBase {

    @Test
    public void meTabShowsTheUserClearsTheCacheAndLogsOut() throws Exception {
        login("081234567890");
        File cached = new File(app().getCacheDir(), "img.bin");
        // A 4096-byte file in the cache directory makes the reported size non-zero before
        // clearing.
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.rb_me));
        waitFor(() -> main.findViewById(R.id.tv_phone) != null);

        // The middle six digits are masked: "081234567890" keeps only "081" and "890".
        assertEquals("081******890", text(main, R.id.tv_phone));
        assertTrue(text(main, R.id.tv_dec).endsWith(app().getString(R.string.app_name)));
        assertNotEquals("0B", text(main, R.id.tv_cache));

        click(main.findViewById(R.id.rl_clear));
        // Tapping clear only asks. The file survives until the positive button is pressed, and
        // then the size reads "0B".
        assertTrue(cached.exists());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("0B", text(main, R.id.tv_cache));

        click(main.findViewById(R.id.tv_aboutus));
        assertEquals("Tentang kami", waitForStarted(main, AboutMeActivity.class).getStringExtra("title"));
        click(main.findViewById(R.id.tv_feedback));
        waitForStarted(main, FeedbacksActivity.class);

        click(main.findViewById(R.id.tv_logout));
        // Cancelling keeps the session. Confirming clears it, empties UserInfo.phone, starts
        // LoginActivity with TO_MAIN_0 and finishes main.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserInfo.isLogin());
        click(main.findViewById(R.id.tv_logout));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(UserInfo.isLogin());
        assertEquals("", UserInfo.phone);
        assertEquals(LoginActivity.TO_MAIN_0, waitForStarted(main, LoginActivity.class).getStringExtra("type"));
        assertTrue(main.isFinishing());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes the latest AlertDialog, so it must be called right after the click that opened that
     * dialog.
     */
    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        waitFor(() -> !dialog.isShowing());
    }
}
