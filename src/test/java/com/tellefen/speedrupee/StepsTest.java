/*
 * Walks the loan application steps, starting each screen directly. The steps are document photos
 * and numbers (step 1), personal details (step 2), bank details (step 3), the timed result screen,
 * and the quota screen (step 4). After each save the server's step for the phone is checked.
 * Helpers fill fields by setting text, pick values from bottom sheets, and answer the camera with
 * a one-photo result.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellefen.speedrupee.activity.ApplySubmitResultActivity;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.activity.PersonalInformationActivity;
import com.tellefen.speedrupee.activity.PersonalInformationSubmitAcitvity;
import com.tellefen.speedrupee.activity.QuotaShowActivity;
import com.tellefen.speedrupee.activity.UploadImageActivity;
import com.tellefen.speedrupee.activity.VIPListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class StepsTest extends AppTestBase {

    private static final String PHONE = "081234567890";

    @Test
    public void documentsNeedThreePhotosAndTwoNumbersThenSaveStepOne() throws InterruptedException {
        login(PHONE);
        // Granting the camera permission up front makes tapping a slot go straight to the camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        UploadImageActivity a = start(UploadImageActivity.class, null);
        // Checks run in order: the front ID photo first, then the back photo, then the numbers.
        // Each missing item stops at its own toast.
        click(a, R.id.tv_next);
        waitForToast("Foto depan KTP tidak boleh kosong!");
        // Front and PAN slots are filled but the back is still empty, so the next message names
        // the back photo.
        photo(a, R.id.iv_aadhaar_front);
        photo(a, R.id.iv_pan);
        click(a, R.id.tv_next);
        waitForToast("Foto belakang KTP tidak boleh kosong!");
        photo(a, R.id.iv_aadhaar_back);
        click(a, R.id.tv_next);
        waitForToast("Nomor id ktp tidak boleh kosong!");
        type(a, R.id.et_num, "3171234567890001");
        type(a, R.id.et_pan_num, "123456789012345");
        click(a, R.id.tv_next);
        waitForStarted(a, PersonalInformationActivity.class);
        // Saving sets the server step to 1, opens PersonalInformationActivity and finishes this
        // screen.
        assertEquals(1, server.step(PHONE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingTheSteps() {
        login(PHONE);
        UploadImageActivity a = start(UploadImageActivity.class, null);
        // backAsksFirst comes from the base class; here the dialog it returns must carry the title
        // "Tunggu sebentar".
        assertEquals("Tunggu sebentar", text(backAsksFirst(a).findViewById(R.id.tv_title)));
    }

    @Test
    public void personalInformationSavesNameAndEmailThenStepTwo() {
        login(PHONE);
        PersonalInformationActivity a = start(PersonalInformationActivity.class, null);
        type(a, R.id.et_name, "Budi Santoso");
        // Gender and education are chosen from bottom sheets rather than typed.
        pick(a, R.id.block_gender, "Perempuan", R.id.tv_gender_vaule);
        type(a, R.id.ed_age, "30");
        type(a, R.id.et_address, "budi@contoh.co.id");
        pick(a, R.id.block_education, "SMA", R.id.tv_education_vaule);
        type(a, R.id.et_detail_address, "Jl. Merdeka 1, Jakarta");
        click(a, R.id.tv_next);
        waitForStarted(a, PersonalInformationSubmitAcitvity.class);
        assertEquals(2, server.step(PHONE));
        // The profile stores the name, and stores the value typed into et_address as the email.
        assertEquals("Budi Santoso", server.profile(PHONE).get("name"));
        assertEquals("budi@contoh.co.id", server.profile(PHONE).get("email"));
    }

    @Test
    public void bankInformationSavesStepThreeThenShowsTheResult() {
        login(PHONE);
        PersonalInformationSubmitAcitvity a = start(PersonalInformationSubmitAcitvity.class, null);
        type(a, R.id.et_name, "Budi Santoso");
        type(a, R.id.et_num, "1234567890");
        type(a, R.id.et_code, "BCA");
        click(a, R.id.tv_next);
        waitForStarted(a, ApplySubmitResultActivity.class);
        assertEquals(3, server.step(PHONE));
    }

    @Test
    public void eachFormRefusesAMissingOrBadField() {
        login(PHONE);
        PersonalInformationActivity info = start(PersonalInformationActivity.class, null);
        type(info, R.id.et_name, "Budi Santoso");
        // Gender is typed straight into the value view, skipping the sheet. The form then stops on
        // the email, which is refused as invalid.
        type(info, R.id.tv_gender_vaule, "Pria");
        type(info, R.id.ed_age, "30");
        type(info, R.id.et_address, "budi@contoh");
        click(info, R.id.tv_next);
        waitForToast("Silahkan masukkan email anda yang valid");

        PersonalInformationSubmitAcitvity bank = start(PersonalInformationSubmitAcitvity.class, null);
        type(bank, R.id.et_name, "Budi Santoso");
        click(bank, R.id.tv_next);
        waitForToast("Nomor rekening bank tidak boleh kosong!");
        // After a second of looper time the step is still 0, so neither refused form saved
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, server.step(PHONE));
    }

    @Test
    public void resultRunsToAHundredPercentBeforeNextOpensTheQuota() {
        TestScheduler clock = new TestScheduler();
        // The screen's timer runs on the computation scheduler. A TestScheduler lets the test step
        // it one second at a time, and the reset in finally restores it for later tests.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            ApplySubmitResultActivity a = start(ApplySubmitResultActivity.class, null);
            View next = a.findViewById(R.id.tv_next);
            // Each pass advances one second and runs the main looper. Next stays disabled until
            // the text reads "100%", and needing more than ten seconds fails the test.
            for (int seconds = 0; !"100%".equals(text(a.findViewById(R.id.tv_progress))); seconds++) {
                assertFalse(next.isEnabled());
                assertTrue(seconds <= 10);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(next.isEnabled());
            next.performClick();
            waitForStarted(a, QuotaShowActivity.class);
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void quotaSavesStepFourAndTheLoansTabsApplyFollowsTheSavedStep() {
        login(PHONE);
        MainActivity main = start(MainActivity.class, null);
        // The view is null until the loans fragment is attached, so the wait checks for null
        // before reading its text.
        waitFor(() -> main.findViewById(R.id.tv_account_value) != null
                && "Rp 175000".equals(text(main.findViewById(R.id.tv_account_value))));

        QuotaShowActivity quota = start(QuotaShowActivity.class, null);
        waitFor(() -> "175000".equals(text(quota.findViewById(R.id.tv_account))));
        click(quota, R.id.tv_next);
        waitForStarted(quota, VIPListActivity.class);
        // Leaving the quota screen moves the server step to 4.
        assertEquals(4, server.step(PHONE));
        // The pushed pay status reloads the loans tab, whose Apply now then follows step 4.
        waitFor(() -> {
            click(main, R.id.tv_apply_now);
            return VIPListActivity.class.getName().equals(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        });
    }

    /**
     * Taps a photo slot; the camera opens for request 909 and hands back one photo.
     */
    private static void photo(Activity a, int slot) throws InterruptedException {
        // PictureSelector ignores an open within 800 ms (wall clock) of the last one.
        Thread.sleep(850);
        click(a, slot);
        // The slot starts the camera for a result, and that recorded intent is the one answered
        // below.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // Taken off the started screens too, so a later wait sees only what follows.
        shadowOf(a).getNextStartedActivity();
        // The camera request must use code 909, since receiveResult below answers exactly the
        // intent recorded for it.
        assertEquals(909, camera.requestCode);
        LocalMedia media = new LocalMedia();
        // The slot id goes into the path so each slot gets its own file name.
        media.setPath("/sdcard/DCIM/Camera/" + slot + ".jpg");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Delivers RESULT_OK with PictureSelector's result extra, holding the one photo, back to
        // the activity for this request.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
    }

    private static void pick(Activity a, int block, String choice, int valueView) {
        click(a, block);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Idle lets the sheet's list bind its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = sheet.findViewById(R.id.ry);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by their text among the children attached to the list. The sheet
            // must close after the click, and the choice must appear in valueView.
            if (choice.equals(text(rows.getChildAt(i)))) {
                rows.getChildAt(i).performClick();
            }
        }
        assertFalse(sheet.isShowing());
        assertEquals(choice, text(a.findViewById(valueView)));
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Sets text directly, so it also works on TextViews that aren't editable, such as
     * tv_gender_vaule.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
