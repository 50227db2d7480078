/*
 * Checks the launcher path through SpashAppActivity. The first start reports the install to the
 * server once, clears the first-install flag and moves on to MainActivity. A second start sends no
 * new report. With the connection cut, the splash still opens MainActivity and finishes.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.skn.framework.util.SpUtil;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.activity.SpashAppActivity;
import com.tellefen.speedrupee.util.Config;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartReportsTheInstallOnceThenOpensMain() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The manifest's launcher activity is SpashAppActivity.
        assertEquals(SpashAppActivity.class.getName(), launch.getComponent().getClassName());

        SpashAppActivity splash = start(SpashAppActivity.class, launch);
        waitForStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        waitFor(() -> server.installCount() == 1);
        // The flag is read with a default of true, so false proves it was written.
        assertFalse(SpUtil.getBooleanData(Config.isFristInstall, true));

        SpashAppActivity again = start(SpashAppActivity.class, launch);
        waitForStarted(again, MainActivity.class);
        // The count stays at one because the flag is now false and no second report is sent.
        assertEquals(1, server.installCount());
    }

    @Test
    public void startWithoutConnectionStillOpensMain() throws Exception {
        cutConnection();
        SpashAppActivity splash = start(SpashAppActivity.class, new Intent(app(), SpashAppActivity.class));
        waitForStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
