/*
 * Hosts three tab fragments under a RadioGroup and switches between them by hiding every tab, then
 * adding the chosen one to layout_main if needed and showing it. Launch intents carry a tab index
 * and an optional login flag, which loadData reads on creation and again in onNewIntent. It checks
 * the matching radio child, and that check drives onCheckedChanged. The order and me tabs need a
 * logged-in user; without one the login screen opens and the group falls back to the loans tab. A
 * consent dialog appears after a short delay until accepted, and the back key uses a two-press
 * exit.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.ToastUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.fragment.LoansListFragment;
import com.tellefen.speedrupee.fragment.MeAboutFragment;
import com.tellefen.speedrupee.fragment.OrderFragment;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.dialog.CustomDialog;

import java.util.ArrayList;

public class MainActivity extends BasePayActivity implements RadioGroup.OnCheckedChangeListener {


    private static final String TAG = MainActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PERMISSION_INSTALL_APP = 100;
    /**
     * Extra keys shared by the startActivity helpers and loadData; each key must be written and
     * read under the same name or loadData falls back to its defaults.
     */
    private static final String key_type = "type";
    private static final String key_index = "index";
    public static final String key_type_vip = "key_type_vip";
    private static final String key_isfromlogin = "isFromLogin";
    /**
     * Preference flag set to true only when the consent dialog is accepted with its checkbox
     * selected; while it is not true, the dialog is scheduled on every start.
     */
    private static final String agree_privacy = "agree_privacy";
    /**
     * Tags given to each tab when it is added and looked up again in initVar after recreation, so
     * each tag must stay unique and stable.
     */
    private static final String TAG_LOANS = "loans";
    private static final String TAG_ORDER = "order";
    private static final String TAG_ME = "me";

    private RadioGroup rgMain;
    private RadioButton rbOrder;
    private RadioButton rbMe;
    private RadioButton rb_loans;
    private OrderFragment orderFragment;
    private MeAboutFragment meAboutFragment;
    private LoansListFragment loansListFragment;
    /**
     * Last tab shown by onCheckedChanged; it is written there and not read in this class.
     */
    private Fragment currentFragment;
    private CustomDialog customDialog;


    /**
     * The type extra is only logged by loadData; the index picks which radio child gets checked.
     */
    public static void startActivity(Context context, int index, String type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(key_index, index);
        intent.putExtra(key_type, type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(key_index, index);
        context.startActivity(intent);
    }

    /**
     * With isFromLogin true, loadData asks every tab fragment to refresh after selecting the tab.
     */
    public static void startActivity(Context context, int index, boolean isFromLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(key_index, index);
        intent.putExtra(key_isfromlogin, isFromLogin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVar() {
        // myHandler is static and replaced on each creation; its only job is resetting isExit
        // after the exit timeout.
        myHandler = new MyHandler();
        // After a recreation the fragment manager has already brought the tabs back; those are
        // taken up again, so no second instance is added beside them.
        FragmentManager fm = getSupportFragmentManager();
        loansListFragment = (LoansListFragment) fm.findFragmentByTag(TAG_LOANS);
        orderFragment = (OrderFragment) fm.findFragmentByTag(TAG_ORDER);
        meAboutFragment = (MeAboutFragment) fm.findFragmentByTag(TAG_ME);
        if (loansListFragment == null) {
            loansListFragment = LoansListFragment.getInstance();
        }
        if (orderFragment == null) {
            orderFragment = OrderFragment.getInstance();
        }
        if (meAboutFragment == null) {
            meAboutFragment = MeAboutFragment.getInstance();
        }
        // List order is loans, order, me; hideAll and the post-login refresh walk this list,
        // independent of the radio children's order.
        fragments = new ArrayList<>();
        fragments.add(loansListFragment);
        fragments.add(orderFragment);
        fragments.add(meAboutFragment);
    }

    private ArrayList<BaseFragment> fragments;

    /**
     * Hides each tab in its own transaction; commits run in the order they are queued, so these
     * hides land before the add and show that onCheckedChanged commits next.
     */
    private void hideAll() {
        for (Fragment f : fragments) {
            getSupportFragmentManager().beginTransaction().hide(f).commit();
        }
    }

    @Override
    protected void init() {
        initView();
    }


    @Override
    protected void initData() {

    }

    private void initView() {
        rgMain = findViewById(R.id.rg_main);
        rbOrder = findViewById(R.id.rb_order);
        rbMe = findViewById(R.id.rb_me);
        rb_loans = findViewById(R.id.rb_loans);
        // The listener is attached before loadData, so checking the start tab there runs
        // onCheckedChanged and actually displays a fragment.
        rgMain.setOnCheckedChangeListener(this);
        loadData(getIntent());
        // Shown 500 ms after start through a fresh main-thread Handler; the delay is not cancelled
        // if the activity goes away first.
        if (!SpUtil.getBooleanData(agree_privacy)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPrivacyDialog();
                }
            }, 500);
        }
    }

    private void showPrivacyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null, false);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_no = view.findViewById(R.id.tv_no);
        ImageView iv_select = view.findViewById(R.id.iv_select);
        TextView tv_content = view.findViewById(R.id.tv_content);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's selected state acts as the consent checkbox; tv_ok reads it back.
                iv_select.setSelected(!iv_select.isSelected());
            }
        });
        //设置文字
        String content = "Saya telah membaca dan menyetujui Kebijakan pribadi dan Syarat & Ketentuan";
        SpannableStringBuilder span = new SpannableStringBuilder(content);

        // Each span opens CommonProblemsActivity with a title and a body string resource;
        // updateDrawState tints the link with the toolbar color and drops the underline.
        ClickableSpan privacySpan = new ClickableSpan() {


            @Override
            public void onClick(@NonNull View widget) {
                CommonProblemsActivity.startActivity(mActivity, "Kebijakan pribadi", getString(R.string.item_privacy_statement_content));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.toolbar));
                ds.setUnderlineText(false);


            }
        };

        ClickableSpan termsSpan = new ClickableSpan() {


            @Override
            public void onClick(@NonNull View widget) {
                CommonProblemsActivity.startActivity(mActivity, "Terms Conditions", getString(R.string.item_about_terms_of_service_content));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.toolbar));
                ds.setUnderlineText(false);


            }
        };



        // Span offsets come from indexOf on content. Each linked phrase must appear word for
        // word in that text, or its start becomes -1.
        int privacyStart = content.indexOf("Kebijakan pribadi");
        span.setSpan(privacySpan, privacyStart, privacyStart + "Kebijakan pribadi".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int termsStart = content.indexOf("Syarat & Ketentuan");
        span.setSpan(termsSpan, termsStart, termsStart + "Syarat & Ketentuan".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // keeps the tapped phrase from flashing a background color.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setHighlightColor(getResources().getColor(R.color.color_transparency));
        tv_content.setText(span);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Consent is saved only with the checkbox selected; otherwise a toast is shown and
                // the dialog stays open.
                if (iv_select.isSelected()) {
                    SpUtil.setData(agree_privacy, true);
                    customDialog.dismiss();
                } else {
                    ToastUtil.show("Harap baca dan setujui Kebijakan Privasi dan Syarat & Ketentuan");
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                //杀死app进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        // Outside touches do not close it, and its width is the screen width minus 48 dp, so it
        // leaves a 24 dp margin on each side.
        customDialog = new CustomDialog.Builder(this)
                .setDialogGravity(Gravity.CENTER)
                .setTouchOutside(false)
                .setWidth(AppUtil.getWidth(this) - AppUtil.dip2px(48))
                .setView(view).build();
        // Zero window animations make the dialog appear and disappear without a transition.
        customDialog.getDialog().getWindow().setWindowAnimations(0);
        customDialog.show();
    }

    private void loadData(Intent intent) {
        if (intent != null) {
            // A missing index defaults to 0, which selects the first child of the radio group.
            int index = intent.getIntExtra(key_index, 0);
            String type = intent.getStringExtra(key_type);
            boolean isFromLogin = intent.getBooleanExtra(key_isfromlogin, false);
            LogUtils.e(TAG, "loadData: " + index + "--type:" + type);

            ((RadioButton) rgMain.getChildAt(index)).setChecked(true);
            // Every fragment in the list refreshes, including tabs that have not been added yet.
            if (isFromLogin) {
                //fragment刷新数据
                for (BaseFragment fragment : fragments) {
                    fragment.onRefreshData();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, re-launching an existing instance with a new index or login flag would
        // leave the current tab unchanged.
        loadData(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

        // Loans needs no login; it is also the tab the other branches fall back to.
        if (checkId == R.id.rb_loans) {
            hideAll();
            if (!loansListFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.layout_main, loansListFragment, TAG_LOANS).commit();
            }
            getSupportFragmentManager().beginTransaction().show(loansListFragment).commit();
            currentFragment = loansListFragment;
        } else if (checkId == R.id.rb_me) {
            if (UserInfo.isLogin()) {
                hideAll();
                if (!meAboutFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_main, meAboutFragment, TAG_ME).commit();
                }
                getSupportFragmentManager().beginTransaction().show(meAboutFragment).commit();
                currentFragment = meAboutFragment;

            } else {
                // Calling check on rb_loans fires this listener again with the loans id, so the
                // loans tab is shown while the login screen opens.
                LoginActivity.startActivity(mActivity, LoginActivity.TO_MAIN_2);
                radioGroup.check(R.id.rb_loans);
            }

        } else if (checkId == R.id.rb_order) {
            if (UserInfo.isLogin()) {
                hideAll();
                if (!orderFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_main, orderFragment, TAG_ORDER).commit();
                }
                getSupportFragmentManager().beginTransaction().show(orderFragment).commit();
                currentFragment = orderFragment;

            } else {
                LoginActivity.startActivity(mActivity, LoginActivity.TO_MAIN_1);
                radioGroup.check(R.id.rb_loans);
            }

        }
    }


    // 再点一次退出程序时间设置
    private static final long TWO_SECONDS = 2000;
    private static boolean isExit = false;
    private static MyHandler myHandler;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super here; it only feeds the double-press exit logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 点击两次退出程序
     */
    private void exit() {
        // A second press within 2000 ms quits. Example: presses at 0 s and 1.5 s exit; presses at
        // 0 s and 2.5 s just show the toast again, because the handler cleared isExit at 2 s.
        if (!isExit) {
            isExit = true;
            ToastUtil.show("Tekan lagi untuk keluar dari program");
            myHandler.sendEmptyMessageDelayed(0, TWO_SECONDS);
        } else {
            AppUtil.destroyApp();
        }
    }

    /**
     * Any message it receives clears isExit; exit() sends exactly one, delayed by TWO_SECONDS.
     */
    static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    }


}
