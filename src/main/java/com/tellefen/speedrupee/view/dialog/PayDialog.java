/*
 * Runs a two-step payment flow inside one alert that cannot be cancelled: an info panel where the
 * user confirms a name and email, then a code panel showing a bank name and a payment number. The
 * constructor raises a loading indicator and calls initInfo, which prefills the two fields from
 * the user-info request. Confirm saves the fields through changeUserInfo; on success, createOrder
 * requests payment details for the current money amount and swaps the panels. Every request
 * failure shows an error toast, clears the loading indicator and dismisses the dialog.
 */
package com.tellefen.speedrupee.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.skn.framework.dialog.DialogUtil;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToastUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.GetUserInfoBean;
import com.tellefen.speedrupee.bean.PayIndonesiaBean;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;

public class PayDialog {
    private AlertDialog dialog;
    private TextView tvConfirm, tvCancel, tvTitle, tvContent, tvConfirm1, tvCancel1, tvBankName;
    private OnConfirmAction onConfirmAction;
    private OnCancelAction onCancelAction;
    private ConstraintLayout clInfo, clCode;
    private EditText etName, etEmail;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    /**
     * Amount sent with the order. It is read only when createOrder runs, so setMoney affects any
     * confirm tapped after it.
     */
    private int money;
    private Activity mActivity;

    public void setMoney(int money) {
        this.money = money;
    }

    public PayDialog(Activity mActivity, int moneyPay) {
        mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.mActivity = mActivity;
        this.money = moneyPay;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay, null, false);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm1 = view.findViewById(R.id.tv_confirm1);
        tvCancel1 = view.findViewById(R.id.tv_cancel1);
        tvTitle = view.findViewById(R.id.tv_title);
        tvBankName = view.findViewById(R.id.tv_bank_name);
        tvContent = view.findViewById(R.id.tv_content);
        etName = view.findViewById(R.id.et_name);
        etEmail = view.findViewById(R.id.et_email);

        clInfo = view.findViewById(R.id.cl_pay_info);
        clCode = view.findViewById(R.id.cl_pay_num);

        // The indicator raised here is cleared in both callbacks of initInfo, so it stays up until
        // the prefill request ends either way.
        DialogUtil.showLoading(mActivity);
        initInfo(mActivity);

        if (dialog == null) {
            dialog = new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).create();
        }
        // Cancel on the info panel hands the dialog to a set cancel action, as CommonDialog does;
        // without one it only dismisses. The activity stays open.
        tvCancel.setOnClickListener(v -> {
            if (onCancelAction != null) {
                onCancelAction.cancel(dialog);
            } else {
                dialog.dismiss();
            }
        });
        // Both fields must be non-empty before any request is sent. An empty one shows its label
        // from resources followed by a fixed suffix, and the dialog stays open for correction.
        tvConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etName.getText())) {
                ToastUtil.show(mActivity.getResources().getString(R.string.full_name) + " tidak boleh kosong!");
                return;
            }
            if (TextUtils.isEmpty(etEmail.getText())) {
                ToastUtil.show(mActivity.getResources().getString(R.string.email_address) + " tidak boleh kosong!");
                return;
            }

            // The requests run in a strict chain: the order is requested only after the profile
            // update succeeds. Every final callback, success or failure, clears this indicator.
            DialogUtil.showLoading(mActivity);

            // The login token is sent as a Bearer authorization value, in the same way in all
            // three requests.
            HttpUtil.getDefault(UrlService.class).changeUserInfo("Bearer " + UserInfo.loginToken, etName.getText().toString(), etEmail.getText().toString())
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<Object>(mActivity, false) {
                        @Override
                        public void onSuccess(Object o) {
                            createOrder(mActivity);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            ToastUtil.show("Kesalahan");
                            DialogUtil.cancel();
                            hide();
                        }
                    });
        });

    }

    /**
     * Fills etName and etEmail from the stored profile, so confirm resubmits them unchanged unless
     * the user edits them. The constructor calls it; calling it again refetches and overwrites
     * anything typed.
     */
    public void initInfo(Activity mActivity) {
        HttpUtil.getDefault(UrlService.class).getUserInfo("Bearer " + UserInfo.loginToken)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<GetUserInfoBean>(mActivity, false) {
                    @Override
                    public void onSuccess(GetUserInfoBean getUserInfoBean) {
                        etName.setText(getUserInfoBean.name);
                        etEmail.setText(getUserInfoBean.email);

                        DialogUtil.cancel();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show("Kesalahan");
                        DialogUtil.cancel();
                        hide();
                    }
                });
    }

    /**
     * Requests payment details for money. On a non-null result it hides the info panel and shows
     * the code panel filled with the bank name and payment number.
     */
    private void createOrder(Activity mActivity) {
        HttpUtil.getDefault(UrlService.class).payType3("Bearer " + UserInfo.loginToken, money)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<PayIndonesiaBean>(mActivity, false) {
                    @Override
                    public void onSuccess(PayIndonesiaBean payIndonesiaBean) {
                        DialogUtil.cancel();
                        // A successful request with a null body is handled like a failure: toast,
                        // clear the indicator, close.
                        if (payIndonesiaBean != null) {
                            clInfo.setVisibility(View.GONE);
                            clCode.setVisibility(View.VISIBLE);
                            tvBankName.setText(payIndonesiaBean.bank_name);
                            tvContent.setText(payIndonesiaBean.va_number);
                            // Copy puts the number on the clipboard as plain text and keeps the
                            // dialog open, so it can be copied again.
                            tvConfirm1.setOnClickListener(view -> {
                                mClipData = ClipData.newPlainText("Kode pembayaran kembali", payIndonesiaBean.va_number);
                                mClipboardManager.setPrimaryClip(mClipData);
                                ToastUtil.show("Salin berhasil.");
                            });
                            // Close on the code panel dismisses the dialog and also finishes the
                            // host activity, unlike cancel on the info panel.
                            tvCancel1.setOnClickListener(view -> {
                                hide();
                                mActivity.finish();
                            });
                        } else {
                            ToastUtil.show("Kesalahan");
                            DialogUtil.cancel();
                            hide();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show("Kesalahan");
                        DialogUtil.cancel();
                        hide();
                    }
                });
    }

    public PayDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * The content text goes to the same view that is later overwritten with the payment number
     * when an order succeeds.
     */
    public PayDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public PayDialog setCancel(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public PayDialog setConfirm(String confirm) {
        tvConfirm.setText(confirm);
        return this;
    }

    public PayDialog setOnCancelAction(OnCancelAction onCancelAction) {
        this.onCancelAction = onCancelAction;
        return this;
    }

    public PayDialog setOnConfirmAction(OnConfirmAction onConfirmAction) {
        this.onConfirmAction = onConfirmAction;
        return this;
    }

    /**
     * Can be shown while initInfo is still running; the fields fill in when its response arrives.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Private: outside code can close the dialog only through the AlertDialog passed to a cancel
     * action. The null check lets the request callbacks call it whenever they arrive.
     */
    private void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnCancelAction {
        void cancel(AlertDialog dialog);
    }

    public interface OnConfirmAction {
        void confirm(AlertDialog dialog);
    }
}
