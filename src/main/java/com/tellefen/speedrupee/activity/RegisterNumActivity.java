/*
 * Registers a new account with a phone number, a one-time code and a password. startActivity puts
 * the phone in the "phone" extra, and initData copies it into the field. The verify-code button
 * calls load, which asks the server for an SMS and calls the button's time method only after the
 * request succeeds. register checks the inputs in a fixed order, shows one toast and stops at the
 * first problem, then posts the form; on success it saves the phone and closes the screen.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseWebViewActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.BuildConfig;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.CodeBean;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.view.ClearEdittext;
import com.tellefen.speedrupee.view.PasswordEditText;
import com.tellefen.speedrupee.view.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class RegisterNumActivity extends BaseActivity implements TimeButton.OnLoadDataListener {

    /**
     * Callers should use this entry point so the extra key matches the one initData reads.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, RegisterNumActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    ClearEdittext etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tb_verify_code)
    TimeButton tbVerifyCode;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(this).setTitle(getString(R.string.title_sign_up)).build();
        // Registers this activity as the button's listener, so a tap on the verify-code button
        // reaches load below.
        tbVerifyCode.setOnLoadDataListener(this);
    }

    private void register() {
        // Each field is trimmed before it is checked, so input made only of spaces counts as
        // empty.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.phone_num_null_tip));
            return;
        }
        // The format check comes after the empty check, so an empty phone gets its own message;
        // the format rule itself lives in StringUtil.isMobile.
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.show(getString(R.string.phone_num_tip));
            return;
        }
        String opt = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(opt)){
            ToastUtil.show(getString(R.string.opt_null_tip));
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getString(R.string.password_num_null_tip));
            return;
        }

        // The toast asks for 6-16 characters; the actual rule is whatever
        // StringUtil.checkPasswordNumOrChar enforces.
        if (!StringUtil.checkPasswordNumOrChar(password)) {
            ToastUtil.show("Harap masukkan 6-16 kata sandi baru");
            return;
        }


        // The agreement box is checked last, so any field error is reported before it.
        if (!cbAgreement.isChecked()) {
            ToastUtil.show("Harap setujui perjanjian pendaftaran");
            return;
        }

        // The form carries the trimmed phone, code and password, the build's channel, and the
        // fixed values "1" for device and "2" for source.
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("code", opt);
        p.put("pwd", password);

        p.put("channel", BuildConfig.channel);
        p.put("device","1");
        p.put("source", "2");
        HttpUtil.getDefault(UrlService.class)
                .register(p)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Kept for the login screen, which fills it in when it opens.
                        SpUtil.setData("histore_phone", phone);
                        // finish runs only on success; a failed request leaves the filled form in
                        // place so the user can try again.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    @Override
    protected void initData() {
        // When the screen is opened without the extra, phone is null and the field shows empty
        // text.
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        etPhone.setText(phone);
    }

    @OnClick({R.id.cb_agreement, R.id.tv_login_agreement, R.id.btn_register})
    public void onViewClicked(View view) {
        // The checkbox branch does nothing; its checked state is read only when register runs.
        switch (view.getId()) {
            case R.id.cb_agreement:
                break;
            case R.id.tv_login_agreement:
                // Opens the agreement page in the framework's web view screen, with the title
                // passed as the third argument.
                BaseWebViewActivity.show(mActivity,"https://203.0.113.10:3006/static/agreement.html","Kebijakan pribadi", true);
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    @Override
    public void load(TimeButton timeButton) {
        // Only the empty check applies before the SMS request; the mobile-format check runs later,
        // in register.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.phone_num_null_tip));
            return;
        }
        HashMap<String,Object> p = new HashMap<>();
        p.put("phone", phone);
        // smsType and reqType are both sent as the integer 1; this map holds Objects, unlike the
        // String map that register sends.
        p.put("smsType", 1);
        p.put("reqType", 1);
        HttpUtil.getDefault(UrlService.class)
                .sendSmsByImg(p)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<CodeBean>(mActivity, true) {
                    @Override
                    public void onSuccess(CodeBean bean) {
                        // time() is called only on success; on failure nothing is called on the
                        // button.
                        timeButton.time();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
