/*
 * Logs a user in with a phone number and an SMS code. The screen holds a password mode and an OTP
 * mode, switched by loginType and shown by Click. init forces OTP mode and restores the last phone
 * number. The TimeButton calls load, which checks the phone and asks the server for a code.
 * Tapping login runs checkLoginInfo and then login. On success, login stores the session, fires
 * analytics events and routes by the "type" extra: it opens a MainActivity tab or returns
 * RESULT_OK, and then finishes.
 */
package com.tellefen.speedrupee.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.BuildConfig;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.CodeBean;
import com.tellefen.speedrupee.bean.LoginEntity;
import com.tellefen.speedrupee.util.AfManager;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.PasswordEditText;
import com.tellefen.speedrupee.view.TimeButton;
import com.razorpay.Checkout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements TimeButton.OnLoadDataListener {

    /**
     * These are the values of the "type" extra, and they decide where a successful login goes.
     */
    public static final String TO_MAIN_0 = "to_main0";
    public static final String TO_MAIN_1 = "to_main1";
    public static final String TO_MAIN_2 = "to_main2";
    public static final String FINISH = "finish";

    private static final String TAG = LoginActivity.class.getSimpleName();


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_pwd)
    PasswordEditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_code)
    TimeButton tbCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.code_line)
    View codeLine;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ll_password_login_tip)
    LinearLayout llPasswordLoginTip;
    /**
     * A value of 1 means password mode and 2 means OTP mode. initVar sets 1, but init sets it to
     * 2, so the screen always opens in OTP mode.
     */
    private int loginType;

    private String type;

    public static void startActivity(Activity mActivity, String type) {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initVar() {
        loginType = 1;
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity)
                .setTitle(getString(R.string.title_Login_Password))
                .isShow(false)
                .build();

        // Refills the phone number that login saved under "histore_phone" the last time it ran.
        if ( !"".equals(SpUtil.getStringData("histore_phone"))){
            etPhone.setText(SpUtil.getStringData("histore_phone"));
        }
        // Taps on the code button come back to load, which checks the phone number before sending
        // the SMS request.
        tbCode.setOnLoadDataListener(this);
        loginType = 2;
        // The phone field accepts at most 12 characters.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        Click();
    }

    @Override
    protected void initData() {
        // The span covers the first place where the agreement text appears inside the formatted
        // sentence. For example, if it starts at index 20 and is 9 characters long, characters 20
        // to 28 become the link.
        String text = getString(R.string.by_continuing_you_agree_to, getString(R.string.app_name));
        tvAgreement.setText(text);
        String agreement = getString(R.string.str_agreement);
        int start = text.indexOf(agreement);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonProblemsActivity.startActivity(mActivity, "Kebijakan pribadi", getString(R.string.item_privacy_statement_content));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.toolbar));
                ds.setUnderlineText(false);
            }
        }, start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod. setText then
        // swaps the plain text for the styled builder.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ssb);
    }


    @Override
    public void load(TimeButton btn) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.phone_num_null_tip));
            return;
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.show(getString(R.string.phone_num_tip));
            return;
        }
        sendSms(btn, phone, "");        //获取验证码
    }

    private void sendSms(TimeButton btn, String phone, String code) {

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The request carries only the phone number and the app key. The code argument is not put
        // into the map.
        map.put("app_key", BuildConfig.key);
        HttpUtil.getDefault(UrlService.class)
                .sendSmsByImg(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<CodeBean>(mActivity, true) {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        // The countdown starts only after the server accepts the SMS request. A
                        // failure leaves the button as it was.
                        btn.time();
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    /**
     * 点击更改样式
     */
    public void Click() {



        // Both blocks compare against fixed values, so any loginType other than 1 or 2 changes
        // nothing. The divider is hidden in both modes.
        if (loginType == 1) {
            ll_pwd.setVisibility(View.VISIBLE);
            llPasswordLoginTip.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.GONE);
            codeLine.setVisibility(View.GONE);
            ToolBarUtil.getInstance(mActivity)
                    .setTitle(getString(R.string.title_Login_Password))
                    .isShow(false)
                    .build();
        }
        if (loginType == 2) {
            ll_pwd.setVisibility(View.GONE);
            llPasswordLoginTip.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            codeLine.setVisibility(View.GONE);
            // OTP mode rebuilds the toolbar with isShow(true), and password mode with
            // isShow(false).
            ToolBarUtil.getInstance(mActivity)
                    .setTitle(getString(R.string.login_type_otp))
                    .isShow(true)
                    .build();
        }

    }


    /**
     * 校验输入
     *
     * @return 输入通过校验后返回true
     */
    private boolean checkLoginInfo() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The checks run in order, and the first failure shows its toast and returns false. In OTP
        // mode with an empty code and an unticked box, only the empty-code toast appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.tip_phone));
            return false;
        }
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.show(getString(R.string.phone_num_tip));
            return false;
        }
        if (loginType == 1) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show(getString(R.string.password_tip));
                return false;
            }
            // In password mode the password must also pass checkPasswordNumOrChar. The toast
            // describes this as 6 to 16 characters.
            if (!StringUtil.checkPasswordNumOrChar(pwd)) {
                ToastUtil.show("Silakan masukkan kata sandi yang terdiri dari 6-16 karakter");
                return false;
            }
        } else if (loginType == 2) {
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(getString(R.string.opt_null_tip));
                return false;
            }
        }
        // The agreement checkbox is checked last, after the mode-specific fields.
        if (!cbAgreement.isChecked()) {
            ToastUtil.show(getString(R.string.please_agree));
            return false;
        }
        return true;
    }

    /**
     * 登陆
     */
    private void login() {
        //保存最后一次输入成功的手机号
        SpUtil.setData("histore_phone",etPhone.getText().toString().trim());
        // The phone number is written to storage before the request is sent. The request itself
        // always goes to codeLogin with the SMS code, the app key, the channel and the AppsFlyer
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString().trim());
        map.put("captcha_code", etCode.getText().toString().trim());
        map.put("app_key", BuildConfig.key);
        map.put("channel", BuildConfig.channel);
        map.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(mActivity));
        HttpUtil.getDefault(UrlService.class)

                .codeLogin(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<LoginEntity>(mActivity, true) {
                    @Override
                    public void onSuccess(LoginEntity bean) {
                        // A null body leaves the screen open with no session stored.
                        if (bean == null) {
                            return;
                        }
                        //保存登录信息
                        UserInfo.saveUserInfo(etPhone.getText().toString().trim(), bean.getApi_token(),bean.getIs_loan());
                        // After the session is saved, Razorpay Checkout's stored user data is
                        // cleared.
                        Checkout.clearUserData(LoginActivity.this);
                        // The register event is logged only when the server reports a new user.
                        if (bean.getIs_new_user() == 1)
                            AfManager.getInstance().logEvent(getString(R.string.af_register), mActivity);
                        // The pay event fires once. It needs is_loan equal to 1 and a non-empty
                        // "isPay" flag. The flag is emptied first, so a later login will not log
                        // it again.
                        if (bean.getIs_loan() == 1 && !TextUtils.isEmpty(SpUtil.getStringData("isPay"))){
                        //    执行一次后所有状态都清除掉
                            SpUtil.setData("isPay","");
                            AfManager.getInstance().logEvent(getString(R.string.af_pay), mActivity);
                        }
                        Log.e(TAG, "type==" + type);
                        // TO_MAIN_0, 1 and 2 open MainActivity on tabs 0, 1 and 2. FINISH and any
                        // other value instead set RESULT_OK for the caller. Every path then
                        // reaches finish.
                        switch (type) {
                            case TO_MAIN_0:
                                MainActivity.startActivity(mActivity, 0, true);
                                break;
                            case TO_MAIN_1:
                                MainActivity.startActivity(mActivity, 1, true);
                                break;
                            case TO_MAIN_2:
                                MainActivity.startActivity(mActivity,2, true);
                                break;
                            case FINISH:
                            default:
                                LoginActivity.this.setResult(Activity.RESULT_OK);
                                break;
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                });

    }


    @OnClick({R.id.tv_login, R.id.tv_code_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (checkLoginInfo()) {
                    login();
                }
                break;
            // This switches to OTP mode and redraws the layout. No button in the shown code sets
            // loginType back to 1.
            case R.id.tv_code_login:
                loginType = 2;
                Click();
                break;
            case R.id.tv_register:
                // The current phone text is passed on, so the registration screen starts with what
                // the user typed.
                RegisterNumActivity.startActivity(mActivity, etPhone.getText().toString().trim());
                break;
        }
    }

}
