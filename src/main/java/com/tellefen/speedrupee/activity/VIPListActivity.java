/*
 * Screen where the user picks a loan term and a membership fee and then orders that fee. init
 * requests the fee table with the login token, and on success stores it in bean and fills the term
 * labels, fee labels and amount fields. The two selections are the indices currentDay and
 * currentMoney. They index loan_terms, member_fees and the nested amounts list. Each click handler
 * clears the selected state of its group, marks one view, sets its index and redraws. Pressing
 * back shows a dialog instead of closing the screen.
 */
package com.tellefen.speedrupee.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.VipPayBean;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.dialog.CommonDialog;

public class VIPListActivity extends BasePayActivity {
  private static final String TAG = VIPListActivity.class.getSimpleName();
  @BindView(R.id.tv_account_value) TextView tvAccountValue;
  @BindView(R.id.tv_interes_value) TextView tvInteresValue;
  @BindView(R.id.tv_repayment_value) TextView tvRepaymentValue;
  @BindView(R.id.tv_360) TextView tv360;
  @BindView(R.id.tv_180) TextView tv180;
  @BindView(R.id.tv_90) TextView tv90;
  @BindView(R.id.tv_599) TextView tv599;
  @BindView(R.id.tv_399) TextView tv399;
  @BindView(R.id.tv_299) TextView tv299;
  @BindView(R.id.iv_money_399) ImageView ivMoney399;
  @BindView(R.id.iv_money_299) ImageView ivMoney299;
  @BindView(R.id.iv_money_599) ImageView ivMoney599;
  @BindView(R.id.tv_repayment) TextView tvRepayment;
  /**
   * Index into loan_terms and into the outer list of amounts: 0 is tv_90, 1 is tv_180, 2 is
   * tv_360. It starts at 0 to match tv90 being selected in init.
   */
  private int currentDay = 0;
  /**
   * Index into member_fees and into each inner amounts list: 0 is iv_money_599, 1 is iv_money_399,
   * 2 is iv_money_299. It starts at 0 to match ivMoney599 being selected in init.
   */
  private int currentMoney = 0;
  /**
   * Built on the first back press and reused after that.
   */
  private CommonDialog dialog;
  /**
   * Null until memberFee succeeds. refreshDate, setRepaymentAmount and the tv_apply_now case skip
   * their work while it is null.
   */
  private VipPayBean bean;

  public static void start(Activity activity, String url) {
    activity.startActivity(new Intent(activity, VIPListActivity.class));
  }

  @Override protected void initVar() {

  }

  @Override protected void initData() {

  }

  @Override protected void init() {
    super.init();
    // onSuccess reads currentDay and currentMoney, which start at 0 and 0, matching the tv90 and
    // ivMoney599 selections made below.
    HttpUtil.getDefault(UrlService.class)
        .memberFee("Bearer " + UserInfo.loginToken)
        .compose(Api.handlerResult())
        .subscribe(new RequestCallBack<VipPayBean>(mActivity, true) {
          @Override public void onSuccess(VipPayBean result) {
            // bean has to be assigned before setRepaymentAmount and refreshDate run, because both
            // return early while it is null.
            bean = result;
            showData(bean);
            setRepaymentAmount();
            refreshDate();
          }

          @Override public void onFailure(String errorcode, String errorMsg) {
            // On failure bean stays null, so the amount fields stay empty and tv_apply_now does
            // nothing.
            LogUtils.e(TAG, "onFailure: code:" + errorcode + "--errorMsg:" + errorMsg);
          }
        });
    ToolBarUtil.getInstance(mActivity)
        .setTitle(getString(R.string.app_name))
        .isShow(true)
        .build();
    tv90.setSelected(true);
    ivMoney599.setSelected(true);
  }

  private void showData(VipPayBean bean) {
    // Needs at least three terms and three fees, or get throws IndexOutOfBoundsException. The
    // order here fixes the index mapping, so tv599 shows fee 0, which is the fee currentMoney 0
    // orders.
    tv90.setText(bean.getLoan_terms().get(0));
    tv180.setText(bean.getLoan_terms().get(1));
    tv360.setText(bean.getLoan_terms().get(2));
    tv599.setText("Rp " + bean.getMember_fees().get(0));
    tv399.setText("Rp " + bean.getMember_fees().get(1));
    tv299.setText("Rp " + bean.getMember_fees().get(2));
  }

  private void showDialog() {
    if (dialog == null) {
      // Only the cancel action closes the activity.
      dialog = new CommonDialog(mActivity).setTitle("Tips")
          .setCancel("Berhenti")
          .setConfirm("Menutup")
          .setContent("Anda belum selesai.\n" + "Anda yakin ingin keluar?")
          .setOnCancelAction(dialog -> finish());
    }
    dialog.show();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_vip_list;
  }

  @Override public void onBackPressed() {
    // super.onBackPressed is not called, so back alone never closes the screen.
    showDialog();
  }

  @OnClick({
      R.id.tv_apply_now, R.id.tv_360, R.id.tv_180, R.id.tv_90, R.id.iv_money_399, R.id.iv_money_299,
      R.id.iv_money_599
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_apply_now:
        // The fee string must be a plain integer, or parseInt throws NumberFormatException. For
        // example, currentMoney 1 uses member_fees entry 1. Without fees there is nothing to order.
        if (bean != null) {
          createOrder(Integer.parseInt(bean.getMember_fees().get(currentMoney)));
        }
        break;
      case R.id.tv_360:
        // The whole group is cleared first so that exactly one term view stays selected.
        resetLoanTerm();
        tv360.setSelected(true);
        currentDay = 2;
        refreshDate();
        break;
      case R.id.tv_180:
        resetLoanTerm();
        tv180.setSelected(true);
        currentDay = 1;
        refreshDate();
        break;
      case R.id.tv_90:
        resetLoanTerm();
        tv90.setSelected(true);
        currentDay = 0;
        refreshDate();
        break;
      case R.id.iv_money_399:
        // A fee change alters both the fee label and the amounts row. For example, tapping
        // iv_money_399 with currentDay 2 sets currentMoney 1, and refreshDate then reads
        // amounts[2][1].
        resetMoney();
        ivMoney399.setSelected(true);
        currentMoney = 1;
        setRepaymentAmount();
        refreshDate();
        break;
      case R.id.iv_money_299:
        resetMoney();
        ivMoney299.setSelected(true);
        currentMoney = 2;
        setRepaymentAmount();
        refreshDate();
        break;
      case R.id.iv_money_599:
        resetMoney();
        ivMoney599.setSelected(true);
        currentMoney = 0;
        setRepaymentAmount();
        refreshDate();
        break;
    }
  }

  private void resetMoney() {
    ivMoney599.setSelected(false);
    ivMoney399.setSelected(false);
    ivMoney299.setSelected(false);
  }

  private void resetLoanTerm() {
    tv360.setSelected(false);
    tv180.setSelected(false);
    tv90.setSelected(false);
  }

  /**
   * Shows the selected fee, the sum tv_apply_now orders, beside the button.
   */
  private void setRepaymentAmount() {
    if (bean == null) {
      return;
    }
    tvRepayment.setText(getString(R.string.member_fee) + ": " + getString(R.string.money_char) + " "
        + bean.getMember_fees().get(currentMoney));
  }

  public void refreshDate() {
    // Before the fees arrive only the selection changes; onSuccess shows the selected pair.
    if (bean == null) {
      return;
    }
    String money = getString(R.string.money_char);
    // Reads amounts[currentDay][currentMoney]; for example, tv_180 with iv_money_299 selects
    // [1][2]. Every inner list therefore needs at least three entries.
    tvAccountValue.setText(money + " " + bean.getAmounts().get(currentDay).get(currentMoney).getAmounts());
    tvInteresValue.setText(money + " " + bean.getAmounts().get(currentDay).get(currentMoney).getInterest());
    tvRepaymentValue.setText(money + " " + bean.getAmounts().get(currentDay).get(currentMoney).getRepayment_amount());
  }
}
