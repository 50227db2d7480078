/*
 * Base for the personal-info steps. Each screen registers itself with AppActivityManager in init
 * and unregisters in onDestroy. Pressing back shows a confirm dialog instead of leaving.
 * ClickContinue saves the step index on the server, and only then does next open the given screen
 * and finish this one.
 */
package com.tellefen.speedrupee.activity;

import android.content.Intent;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.tellefen.speedrupee.util.AppActivityManager;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.dialog.CommonDialog;

/**
 * 用户填写个人信息基础
 */
public abstract class BasePersonInfoActivity extends BaseActivity {
	private CommonDialog dialog;

	@Override
	protected void init() {
		AppActivityManager.getAppActivityManager().addActivity(this);
	}

	/**
	 * 展示弹窗
	 */
	private void showDialog() {
		// The dialog is built once. Its cancel action calls finish, which is the only way back
		// leads out of the screen, because onBackPressed never calls super.
		if (dialog == null) {
			dialog = new CommonDialog(mActivity)
					.setTitle("Tunggu sebentar")
					.setCancel("Menyerah")
					.setConfirm("Terus")
					.setContent("Sertifikasi Lengkap untuk mendapatkan uang Anda secara instan")
					.setOnCancelAction(dialog -> finish());
		}
		dialog.show();
	}

	//重写返回键
	@Override
	public void onBackPressed() {
		showDialog();
	}


	@Override
	protected void onDestroy() {
		if (dialog != null) {
			// The dialog is hidden before the base class's onDestroy runs.
			dialog.hide();
		}
		super.onDestroy();
		AppActivityManager.getAppActivityManager().removeActivity(this);
	}


	/**
	 * 点击继续按钮,保存用户填写资料，跳转到下一个页面
	 *
	 * @param index 当前步骤
	 * @param cls   跳转页面
	 */
	public void ClickContinue(String index, final Class cls) {
		// index is parsed and turned back into a string, so "03" is sent as "3". A non-numeric
		// index throws NumberFormatException before any request is made.
		HttpUtil.getDefault(UrlService.class)
				.saveUserProcess("Bearer " + UserInfo.loginToken, "" + Integer.parseInt(index))
				.compose(Api.handlerResult()).subscribe(new RequestCallBack<Object>(mActivity, true) {
			@Override
			public void onSuccess(Object result) {
				// The failure callback is empty, so if the save fails the user stays on the
				// current step.
				next(cls);
			}

			@Override
			public void onFailure(String code, String errorMsg) {
			}
		});
	}

	/**
	 * 跳转到指定页面
	 *
	 * @param cls 跳转页面
	 */
	public void next(Class cls) {
		// This pushes true to PayStatusObserveble before switching screens, the same signal
		// successOrder sends after a payment.
		PayStatusObserveble.get().push(true);
		startActivity(new Intent(this, cls));
		finish();
	}
}
