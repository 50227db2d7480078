/*
 * Tests VIPListActivity, where the user picks a term and a membership fee and then pays. The
 * server's pay type decides where Apply goes. Type 1 opens Razorpay checkout, 2 passes parameters
 * to Cashfree's service, and 7 opens FourPayActivity with a web page. With the pay type left as
 * each test finds it, Apply opens a dialog that saves name and email and then shows a virtual
 * account number. openList logs in if needed and waits for the fees; assertPair recomputes the
 * amounts the screen should show.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cashfree.pg.CFPaymentService;
import com.razorpay.OpinionatedSoln;
import com.razorpay.PaymentData;
import com.tellefen.speedrupee.activity.FourPayActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.activity.PurchaseResultActivity;
import com.tellefen.speedrupee.activity.VIPListActivity;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Map;

public class VipPayTest extends AppTestBase {

    private static final String PHONE = "081234567890";

    @Test
    public void listShowsTheSelectedTermAndFeeByTheServersRule() {
        VIPListActivity a = openList();
        // The defaults are the 91-day term and the 599 fee; 365 and 299 are the other choices
        // shown.
        assertEquals("91", text(a, R.id.tv_90));
        assertEquals("365", text(a, R.id.tv_360));
        assertEquals("Rp 299", text(a, R.id.tv_299));
        assertPair(a, 91, 599);
        click(a, R.id.tv_360);
        click(a, R.id.iv_money_299);
        // Fee 299 gives amount 74750 and interest 74750*365*5/10000 = 13641 after truncation, so
        // the repayment is 88391.
        assertPair(a, 365, 299);
        assertTrue(a.findViewById(R.id.tv_360).isSelected() && a.findViewById(R.id.iv_money_299).isSelected());
        assertFalse(a.findViewById(R.id.tv_90).isSelected() || a.findViewById(R.id.iv_money_599).isSelected());
        assertEquals("Biaya keanggotaan: Rp 299", text(a, R.id.tv_repayment));
    }

    @Test
    public void termFeeAndApplyWaitForTheFees() {
        login(PHONE);
        // An invalid token makes the fee request fail with the login toast, so no fees load.
        UserInfo.loginToken = "expired";
        VIPListActivity a = start(VIPListActivity.class, null);
        waitForToast("Silakan masuk terlebih dahulu");
        click(a, R.id.tv_360);
        click(a, R.id.iv_money_299);
        // Without fees, the term and fee choices still toggle, but Apply starts nothing.
        click(a, R.id.tv_apply_now);
        assertTrue(a.findViewById(R.id.tv_360).isSelected() && a.findViewById(R.id.iv_money_299).isSelected());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeavingTheList() {
        VIPListActivity a = openList();
        backAsksFirst(a);
    }

    @Test
    public void applyOrdersTheSelectedFeeByTheServersPayType() throws Exception {
        VIPListActivity a = openList();
        click(a, R.id.iv_money_399);

        JSONObject options = new JSONObject(applyThroughRazorpay(a).getStringExtra("OPTIONS"));
        // The Razorpay options carry a key starting "rzp_" and the server's order id starting
        // "SR".
        assertTrue(options.getString("key").startsWith("rzp_"));
        assertTrue(options.getString("order_id").startsWith("SR"));

        server.setPayType(2);
        click(a, R.id.tv_apply_now);
        // Cashfree's service keeps the last parameters passed to it, so non-null parameters show
        // that Apply reached it.
        waitFor(() -> CFPaymentService.getCFPaymentServiceInstance().getLastParams() != null);
        Map<String, String> cashfree = CFPaymentService.getCFPaymentServiceInstance().getLastParams();
        assertEquals("399", cashfree.get("orderAmount"));
        assertTrue(cashfree.get("orderId").startsWith("SR"));
        assertEquals(PHONE, cashfree.get("customerPhone"));

        server.setPayType(7);
        click(a, R.id.tv_apply_now);
        Intent pay = waitForStarted(a, FourPayActivity.class);
        // Starting FourPayActivity finishes the list.
        assertTrue(a.isFinishing());
        FourPayActivity page = start(FourPayActivity.class, pay);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is loaded with the current login token and the chosen amount, 399, in its
        // query.
        assertEquals("https://pay.example/#/?token=" + UserInfo.loginToken + "&amount=399", url);
    }

    @Test
    public void vaDialogSavesTheProfileThenShowsTheOrdersVaNumber() {
        VIPListActivity a = openList();
        // Saving name and email first makes the dialog prefill both fields.
        HttpUtil.getDefault(UrlService.class)
                .changeUserInfo("Bearer " + UserInfo.loginToken, "Budi", "budi@contoh.id").toBlocking().single();
        click(a, R.id.tv_apply_now);
        waitFor(() -> payDialog() != null && "Budi".equals(text(payDialog(), R.id.et_name)));
        Dialog pay = payDialog();
        assertEquals("budi@contoh.id", text(pay, R.id.et_email));
        ((TextView) pay.findViewById(R.id.et_name)).setText("");
        // An empty name is refused with a toast, and the dialog stays open.
        pay.findViewById(R.id.tv_confirm).performClick();
        waitForToast("Nama lengkap tidak boleh kosong!");

        ((TextView) pay.findViewById(R.id.et_name)).setText("Budi Santoso");
        pay.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> pay.findViewById(R.id.cl_pay_num).getVisibility() == View.VISIBLE);
        assertEquals("Budi Santoso", server.profile(PHONE).get("name"));
        assertEquals("BCA", text(pay, R.id.tv_bank_name));
        String va = text(pay, R.id.tv_content);
        // The number is the asserted prefix, the phone and a four-digit suffix, all joined.
        assertEquals("39011" + "081234567890" + "0001", va);
        pay.findViewById(R.id.tv_confirm1).performClick();
        // The copy button puts the number on the clipboard and shows a toast.
        assertEquals(va, app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("Salin berhasil.");
        // Closing the dialog also finishes the list.
        pay.findViewById(R.id.tv_cancel1).performClick();
        assertFalse(pay.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidResultMakesAMemberAndShowsThePurchase() throws Exception {
        login(PHONE);
        MainActivity main = start(MainActivity.class, null);
        VIPListActivity a = openList();
        applyThroughRazorpay(a);
        // Razorpay's checkout can't complete a payment here: the test plays its paid answer.
        PaymentData paid = new PaymentData();
        // PaymentData's setData is not public, so it is called by reflection to give the payment
        // data an empty JSON object.
        Method setData = PaymentData.class.getDeclaredMethod("setData", JSONObject.class);
        setData.setAccessible(true);
        setData.invoke(paid, new JSONObject());
        a.onPaymentSuccess("pay_1", paid);
        Intent result = waitForStarted(a, PurchaseResultActivity.class);
        // Success marks the phone as a member. MainActivity, started earlier, then shows view_vip.
        assertTrue(server.isMember(PHONE));
        waitFor(() -> main.findViewById(R.id.view_vip).getVisibility() == View.VISIBLE);
        PurchaseResultActivity done = start(PurchaseResultActivity.class, result);
        // tv_get_cash finishes the result screen.
        done.findViewById(R.id.tv_get_cash).performClick();
        assertTrue(done.isFinishing());
    }

    /**
     * Pay type 1: Apply opens Razorpay's checkout. Its SDK would first check its own version on
     * mvnrepository.com behind a spinner; marked as done, as after its first showing.
     */
    private Intent applyThroughRazorpay(VIPListActivity a) {
        OpinionatedSoln.INSTANCE.setAlertShownForStatus(true);
        server.setPayType(1);
        click(a, R.id.tv_apply_now);
        Intent checkout = waitForStarted(a);
        // The checkout is an activity of the Razorpay SDK, so it is checked by class name.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        return checkout;
    }

    private VIPListActivity openList() {
        // Logs in only when no session exists, so a test that logged in earlier keeps its session
        // and its started MainActivity.
        if (!UserInfo.isLogin()) {
            login(PHONE);
        }
        VIPListActivity a = start(VIPListActivity.class, null);
        // The fee text fills in once the server's fees arrive; every test starts from that point.
        waitFor(() -> "Rp 599".equals(text(a, R.id.tv_599)));
        return a;
    }

    /**
     * The server's rule: amount = fee * 250, interest = amount * days * 0.05 %.
     */
    private static void assertPair(VIPListActivity a, int days, int fee) {
        long amount = fee * 250L;
        // Days * 0.05 % is written as *5/10000 in long arithmetic, which truncates. Fee 599 and 91
        // days give amount 149750, interest 6813 and repayment 156563.
        long interest = amount * days * 5 / 10000;
        assertEquals("Rp " + amount, text(a, R.id.tv_account_value));
        assertEquals("Rp " + interest, text(a, R.id.tv_interes_value));
        assertEquals("Rp " + (amount + interest), text(a, R.id.tv_repayment_value));
    }

    private static Dialog payDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // cl_pay_info marks the pay dialog among every dialog shown so far. Dismissed dialogs
            // are skipped.
            if (d.isShowing() && d.findViewById(R.id.cl_pay_info) != null) {
                return d;
            }
        }
        return null;
    }

    private static void click(VIPListActivity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(VIPListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
