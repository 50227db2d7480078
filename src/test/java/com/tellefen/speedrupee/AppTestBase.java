/*
 * Base class for the app's Robolectric tests. Before each test it starts and resets the
 * StandInServer and switches ButterKnife's click guard back on. It also offers the helpers the
 * tests chain together: start an activity, click, wait on the main looper for a condition, a
 * started activity or a toast, log in, or cut the network. Replies from io threads reach the app
 * through the main looper, so every wait idles that looper rather than only sleeping. login and
 * cutConnection change static app state (UserInfo, HttpUtil's retrofit field, a system property),
 * and later calls in the same test see that state.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tellefen.speedrupee.bean.LoginEntity;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import loanapi.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Set by startServer before every test; subclasses read recorded codes, clicks and feedbacks
     * from it.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StandInServer.start();
        // Clears whatever earlier tests left in the server, so each test begins from the same
        // empty state.
        server.reset();
        // ButterKnife's click listeners ignore clicks until the main looper has run once after a
        // click; a test that ended before that must not leave them off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the null target sets it once for every listener.
        enabled.setBoolean(null, true);
    }

    /**
     * Clicks the view, then lets the main looper run once, so a ButterKnife listener takes the
     * next click too.
     */
    protected static void click(View view) {
        view.performClick();
        // Idling runs the task the listener posted to turn its guard back on; without it, a second
        // click in the same test would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run (answers arrive there from the io threads), advancing the clock,
     * until cond holds; fails after ten seconds.
     */
    protected static void waitFor(BooleanSupplier cond) {
        // The deadline is wall-clock time, while idleFor advances Robolectric's own clock; both
        // are bounded by the 10,000 ms budget.
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each round advances the looper clock by 50 ms so delayed posts such as timers also
            // run; the 5 ms sleep gives io threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits for the activity to start another one and returns that intent.
     */
    protected static Intent waitForStarted(Activity activity) {
        // peek leaves the intent queued and getNext then removes it, so a later call sees only
        // newer starts.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent waitForStarted(Activity activity, Class<? extends Activity> cls) {
        Intent intent = waitForStarted(activity);
        // Fails the test when the started screen is a different class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through creation to resumed and visible, so its views and its
        // first requests are live when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Presses back twice on a screen that asks before it closes: the dialog's confirm keeps the
     * screen, its cancel closes it. Returns the dialog.
     */
    protected static Dialog backAsksFirst(Activity activity) {
        // The first back press must open the confirm dialog rather than close the screen.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        // After confirm, neither the dialog nor the screen may be going away.
        assertFalse(ask.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        return ask;
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts; if it already has this text from an earlier step, the wait
        // ends at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in through the stand-in server, as a finished login leaves the app.
     */
    protected static String login(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        UrlService service = HttpUtil.getDefault(UrlService.class);
        // Asks the server to issue a code for the phone; toBlocking().single() waits on the
        // calling thread for the one reply.
        service.sendSmsByImg(map).toBlocking().single();
        // The code is read from the server's record for this phone, since the app never receives
        // it.
        map.put("captcha_code", StandInServer.start().lastCode(phone));
        LoginEntity entity = service.codeLogin(map).toBlocking().single().getData();
        // Stores phone, token and loan flag the way a finished login does, so UserInfo.isLogin
        // then reports a logged-in user.
        UserInfo.saveUserInfo(phone, entity.getApi_token(), entity.getIs_loan());
        // Returned bare; callers add the "Bearer " prefix themselves.
        return entity.getApi_token();
    }

    /**
     * Cuts the app off from every server: the proxy names a port nobody listens on, and a new
     * client has no open connection to reuse.
     */
    protected static void cutConnection() throws IOException, ReflectiveOperationException {
        int closed;
        // Port 0 lets the system pick a free port; closing the socket right away leaves that port
        // with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        Field retrofit = HttpUtil.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // With the static retrofit field nulled, the next HttpUtil.getDefault call finds no cached
        // instance.
        retrofit.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
