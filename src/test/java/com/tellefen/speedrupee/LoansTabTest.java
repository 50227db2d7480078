/*
 * Drives MainActivity's loans tab against the StandInServer. It covers applying as a guest and
 * then at each user step, a member's product list with paging, banners and ticker, a product tap
 * into its detail page, failed refreshes, and leaving while the first load is still pending.
 * startMain stores the privacy flag before building the activity. becomeMember logs in and pays
 * through the app's own UrlService calls, so the server treats the user as VIP before any screen
 * loads. Several tests swap static state (UserInfo.loginToken, Rx scheduler hooks, the HTTP
 * client) to force failures, and put it back where later steps need it.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.skn.framework.util.SpUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellefen.speedrupee.activity.LoanDetailActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.activity.PersonalInformationActivity;
import com.tellefen.speedrupee.activity.PersonalInformationSubmitAcitvity;
import com.tellefen.speedrupee.activity.QuotaShowActivity;
import com.tellefen.speedrupee.activity.UploadImageActivity;
import com.tellefen.speedrupee.activity.VIPListActivity;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.VerticalTextview;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

public class LoansTabTest extends AppTestBase {

    private static final String PHONE = "081234567890";

    private static ActivityController<MainActivity> startMain() {
        // Stored before the activity is built, so its first start already sees the flag.
        SpUtil.setData("agree_privacy", true);
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
    }

    /** Logs in and pays the member fee through the app's own calls, which makes the user VIP. */
    private static void becomeMember() {
        String auth = "Bearer " + login(PHONE);
        UrlService service = HttpUtil.getDefault(UrlService.class);
        // Each call blocks for its single reply, so membership is in place before the screen asks
        // for products.
        service.payType3(auth, 599).toBlocking().single();
        service.successOrder1(auth, 599).toBlocking().single();
    }

    private static RecyclerView productsShown(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_view);
        // The first page holds ten products; waiting on the count also waits for that request to
        // return.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /** The laid-out row at pos; the list gets room for every row first. */
    private static View row(RecyclerView list, int pos) {
        // An exact 1080x6000 size leaves room for every row; without a layout pass the list holds
        // no view holders and the lookup below would get null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Goes through the decor view so activity and row lookups share one helper.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The lines held by the ticker's two text views. Robolectric's ViewAnimator shadow keeps its
     * own displayed index, so which view shows is not observable here; the texts are.
     */
    private static List<String> tickerLines(VerticalTextview ticker) {
        return List.of(((TextView) ticker.getChildAt(0)).getText().toString(),
                ((TextView) ticker.getChildAt(1)).getText().toString());
    }

    @Test
    public void applyOpensLoginThenTheScreenOfTheUsersStep() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // Waits for the guest quota figure so the first load has finished before the click.
        waitFor(() -> "Rp 175000".equals(text(main, R.id.tv_account_value)));
        click(main.findViewById(R.id.tv_apply_now));
        // The "to_main0" type is what the login screen receives from this button.
        assertEquals("to_main0", waitForStarted(main, LoginActivity.class).getStringExtra("type"));

        String auth = "Bearer " + login(PHONE);
        List<Class<? extends Activity>> screens = List.of(UploadImageActivity.class, PersonalInformationActivity.class,
                PersonalInformationSubmitAcitvity.class, QuotaShowActivity.class, VIPListActivity.class);
        // Saving step i as the user's process must make the banner open screens[i]: 0 leads to the
        // upload screen and 4 to the VIP list.
        for (int step = 0; step < screens.size(); step++) {
            HttpUtil.getDefault(UrlService.class).saveUserProcess(auth, String.valueOf(step)).toBlocking().single();
            // As a finished login returns to the main screen; the quota page loads again.
            controller.newIntent(new Intent(app(), MainActivity.class).putExtra("isFromLogin", true));
            Dialog loading = ShadowDialog.getLatestDialog();
            // Each reload shows a loading dialog; the banner is clicked only after that dialog
            // hides, so it acts on the new step.
            waitFor(() -> !loading.isShowing());
            click(main.findViewById(R.id.home_not_vi_banner));
            waitForStarted(main, screens.get(step));
        }
    }

    @Test
    public void memberSeesProductPagesBannersAndTicker() {
        becomeMember();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        RecyclerView list = productsShown(main);
        // A member does not see the non-VIP block.
        assertEquals(View.GONE, main.findViewById(R.id.view_not_vip).getVisibility());
        assertEquals(3, ((Banner) main.findViewById(R.id.banner)).getRealCount());
        View first = row(list, 0);
        assertEquals("Pinjaman Satu", text(first, R.id.tv_title));
        assertEquals("Cair dalam 10 menit", text(first, R.id.tv_tips));
        assertEquals("91 hari", text(first, R.id.tv_cycle));
        assertEquals("Rp 5.000.000", text(first, R.id.tv_money));
        assertEquals("0.04%", text(first, R.id.tv_rate));
        // Only the first two rows show the hot badge; the third has it hidden.
        for (int i = 0; i < 3; i++) {
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.iv_hot).getVisibility());
        }

        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        // A load-more that fails keeps the rows and gives its page back for the next one.
        String token = UserInfo.loginToken;
        // The server refuses this token, so the load-more request fails.
        UserInfo.loginToken = "expired";
        assertTrue(refresh.autoLoadMore());
        waitForToast("Silakan masuk terlebih dahulu");
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(10, list.getAdapter().getItemCount());
        UserInfo.loginToken = token;
        assertTrue(refresh.autoLoadMore());
        // The second page adds three rows, giving 13 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 13 && refresh.getState() == RefreshState.None);
        // Position 10 is the first row of the second page.
        assertEquals("Pinjaman Sebelas", text(row(list, 10), R.id.tv_title));
        // The second page carries no banners; the first page's stay.
        assertEquals(3, ((Banner) main.findViewById(R.id.banner)).getRealCount());
        // The short second page turned load-more off; a refresh brings back the first page only.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        // The refresh replaces all 13 rows with the first page's 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);

        VerticalTextview ticker = main.findViewById(R.id.tv_ntofy);
        Set<String> lines = new HashSet<>();
        // Four samples 3000 ms apart over the two text views must gather four distinct lines.
        for (int i = 0; i < 4; i++) {
            lines.addAll(tickerLines(ticker));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertEquals(4, lines.size());
        // After pause, ten seconds of looper time must leave both lines unchanged, so the ticker
        // has stopped.
        controller.pause();
        List<String> still = tickerLines(ticker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(still, tickerLines(ticker));
    }

    @Test
    public void leavingWhileTheQuotaLoadsDropsItsAnswerAndItsSpinner() {
        // Requests run at once; their answers wait until the test hands them to the main thread.
        TestScheduler mainThread = new TestScheduler();
        // io work then runs on the calling thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // RxAndroidPlugins accepts a schedulers hook only once, so any earlier hook is cleared
        // before this one is registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return mainThread;
            }
        });
        // AndroidSchedulers caches its main scheduler; resetting it makes the next lookup use the
        // hook above.
        AndroidSchedulers.reset();
        try {
            ActivityController<MainActivity> controller = startMain();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The screen is torn down while its answer still waits in the queue.
            controller.pause().stop().destroy();
            // Delivers the queued answer only now, after destroy.
            mainThread.triggerActions();
            // The answer would have met unbound views (its failure shows as a toast).
            assertNull(ShadowToast.getLatestToast());
            // Destroying the screen also dismissed its spinner.
            assertFalse(loading.isShowing());

            // A fresh screen gets its own new dialog, which closes once its own answer is
            // delivered.
            startMain();
            Dialog next = ShadowDialog.getLatestDialog();
            assertNotSame(loading, next);
            assertTrue(next.isShowing());
            mainThread.triggerActions();
            assertFalse(next.isShowing());
        } finally {
            // Restores the real schedulers even when an assertion fails, so later tests are not
            // left with the immediate and queued ones.
            RxJavaHooks.reset();
            RxAndroidPlugins.getInstance().reset();
            AndroidSchedulers.reset();
        }
    }

    @Test
    public void productTapIsCountedAndOpensItsDetail() {
        becomeMember();
        MainActivity main = startMain().get();
        // Row 1 is the second product, whose id is "2".
        row(productsShown(main), 1).performClick();
        Intent intent = waitForStarted(main, LoanDetailActivity.class);
        assertEquals("2", intent.getStringExtra("platformId"));
        assertEquals("Pinjaman Dua", intent.getStringExtra("title"));
        // The server counts clicks per product id; the tap must record exactly one.
        waitFor(() -> server.clicks(2) == 1);

        LoanDetailActivity detail = start(LoanDetailActivity.class, intent);
        waitFor(() -> "Rp 3.000.000".equals(text(detail, R.id.tv_amount)));
        assertEquals("120 hari", text(detail, R.id.tv_duration));
        assertEquals("0.05%", text(detail, R.id.tv_rate));
        assertEquals("Tanpa jaminan", text(detail, R.id.tv_product_info));
        assertEquals("WNI berusia 21-55 tahun dengan penghasilan tetap", text(detail, R.id.tv_condition));
        assertEquals("Verifikasi KTP, NPWP dan nomor telepon aktif", text(detail, R.id.tv_verify));

        // The download button opens the product's link and records a second click for the same id.
        click(detail.findViewById(R.id.btn_down));
        Intent web = waitForStarted(detail);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://apps.loanapp.example/p/2", web.getDataString());
        waitFor(() -> server.clicks(2) == 2);

        // An id the server does not know ends in the not-found toast.
        start(LoanDetailActivity.class, new Intent(app(), LoanDetailActivity.class).putExtra("platformId", "99"));
        waitForToast("Produk tidak ditemukan");
    }

    @Test
    public void failedRefreshShowsEmptyForAServerErrorAndNetErrorWithoutConnection() throws IOException, ReflectiveOperationException {
        becomeMember();
        MainActivity main = startMain().get();
        RecyclerView list = productsShown(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        View empty = main.findViewById(R.id.tv_empty);
        View netError = main.findViewById(R.id.ll_net_error);

        // With a refused token, the failed refresh empties the list and shows the empty view, not
        // the network error.
        UserInfo.loginToken = "expired";
        assertTrue(refresh.autoRefresh());
        waitFor(() -> empty.isShown() && refresh.getState() == RefreshState.None);
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(netError.isShown());

        // Without a connection the same refresh shows the network error view instead.
        cutConnection();
        assertTrue(refresh.autoRefresh());
        waitFor(() -> netError.isShown());
        assertFalse(empty.isShown());
    }
}
