/*
 * Base for screens that take a payment. createOrder asks the server which payment route to use. It
 * then hands the amount to a Razorpay checkout (pay1 and startPayment), a Cashfree payment (pay2),
 * a PayDialog, or FourPayActivity. On the Razorpay route this activity is the result listener.
 * onPaymentSuccess calls successOrder with the saved amount, which logs an analytics event, pushes
 * true to PayStatusObserveble and moves to PurchaseResultActivity. Subclasses that override init
 * should call super to keep the checkout preload.
 */
package com.tellefen.speedrupee.activity;

import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.cashfree.pg.CFPaymentService;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.SpUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.GetPayTypeBean;
import com.tellefen.speedrupee.bean.PayType1Bean;
import com.tellefen.speedrupee.bean.PayType2Bean;
import com.tellefen.speedrupee.util.AfManager;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.dialog.PayDialog;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基础支付类
 */
public abstract class BasePayActivity extends BaseActivity implements PaymentResultWithDataListener {
	private static final String TAG = BasePayActivity.class.getSimpleName();
	/**
	 * The dialog is created on first use and reused afterwards, so later requests update the same
	 * dialog instead of stacking new ones.
	 */
	private PayDialog dialog;
	private String orderNo;
	//生成订单号请求成功保存金额
	private int basePayMoney = 0;

	@Override
	protected void init() {
		// It is recommended to invoke this function in the onCreate method of your activity
		Checkout.preload(getApplicationContext());
	}


	/**
	 * 创建一个支付订单
	 *
	 * @param money 金额
	 */
	public void createOrder(int money) {
		HttpUtil.getDefault(UrlService.class)
				.getPayType("Bearer " + UserInfo.loginToken)
				.compose(Api.handlerResult()).subscribe(new RequestCallBack<GetPayTypeBean>(mActivity, true) {
			@Override
			public void onSuccess(GetPayTypeBean bean) {
				//1 razorpay支付,2 cashfree支付,21 支付弹窗
				if (bean.getPay_type() == 1) {
					// Razorpay amounts are in the smallest currency unit, so the amount is
					// multiplied by 100; 500 becomes 50000. The Cashfree and dialog routes get the
					// plain amount.
					pay1(money * 100);
				} else if (bean.getPay_type() == 2) {
					pay2(money);
				} else if (bean.getPay_type() == 21) {
					showPayDialog(money);
				} else if (bean.getPay_type() > 6) {
					FourPayActivity.startActivity(BasePayActivity.this, "" + money);
					finish();
				}
			}

			@Override
			public void onFailure(String code, String errorMsg) {
				LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
			}
		});
	}

	private void showPayDialog(int money) {
		// The first call builds the dialog with the amount. Later calls set the new amount and
		// call initInfo so the existing dialog shows current content.
		if (dialog == null) {
			dialog = new PayDialog(mActivity, money);
		} else {
			dialog.setMoney(money);
			dialog.initInfo(mActivity);
		}
		dialog.show();
	}

	public void pay1(int money) {
		HttpUtil.getDefault(UrlService.class)
				.payType1("Bearer " + UserInfo.loginToken, money)
				.compose(Api.handlerResult()).subscribe(new RequestCallBack<PayType1Bean>(mActivity, true) {
			@Override
			public void onSuccess(PayType1Bean bean) {
				if (bean != null) {
					startPayment(bean, "" + money);
					// This saves the value pay1 received, which is already scaled; for 500 it is
					// 50000. successOrder later reports this same scaled value.
					basePayMoney = money;
				}
			}

			@Override
			public void onFailure(String code, String errorMsg) {
				LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
			}
		});
	}


	/**
	 * 支付
	 */
	public void pay2(int money) {
		HttpUtil.getDefault(UrlService.class)
				.payType2("Bearer " + UserInfo.loginToken, money)
				.compose(Api.handlerResult()).subscribe(new RequestCallBack<PayType2Bean>(mActivity, true) {
			@Override
			public void onSuccess(PayType2Bean bean) {
				if (bean != null) {

					// The Cashfree SDK takes the order as a string map. Unlike the Razorpay route,
					// orderAmount here is the unscaled amount.
					Map<String, String> postData = new HashMap<>();
					postData.put("appId", bean.getApp_id());
					postData.put("orderId", bean.getOrder_id());
					postData.put("orderCurrency", bean.getCurrency());  //货币
					postData.put("orderAmount", money + "");

					postData.put("customerPhone", UserInfo.phone);  //电话

					postData.put("customerEmail", bean.getEmail());  //邮箱
					postData.put("notifyUrl", bean.getNotifyUrl());


					/**STAGE : 沙盒测试**/
					/**PROD  : 支付页面**/
					CFPaymentService.getCFPaymentServiceInstance().doPayment(mActivity, postData, bean.getCftoken(), "PROD");
				}
			}

			@Override
			public void onFailure(String code, String errorMsg) {
				LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
			}
		});
	}

	/**
	 * 开始支付
	 */
	public void startPayment(PayType1Bean bean, String money) {
		/**
		 * You need to pass current activity in order to let Razorpay create CheckoutActivity
		 * */
		orderNo = bean.getOrder_id();
		final Checkout co = new Checkout();
		try {
			String RazorpayApplicationId = bean.getRazorpay_application_id();
			// The server sends the key id Base64-encoded, and it is decoded into a UTF-8 string
			// before being set on the checkout.
			byte[] RazorpayApplicationIddecodedBytes = Base64.decode(RazorpayApplicationId.getBytes(), Base64.DEFAULT);

			co.setKeyID(new String(RazorpayApplicationIddecodedBytes, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		co.setImage(R.drawable.ic_launcher);

		try {
			JSONObject options = new JSONObject();
			String RazorpaySecretKey = bean.getRazorpay_secret_key();
			byte[] RazorpaySecretKeydecodedBytes = Base64.decode(RazorpaySecretKey.getBytes(), Base64.DEFAULT);
			// The key option is decoded from Base64 in the same way as the key id above.
			options.put("key", new String(RazorpaySecretKeydecodedBytes, "UTF-8"));

			options.put("order_id", orderNo);

			options.put("name", bean.getAdmin_name());
			options.put("currency", bean.getCurrency());

			// money is the string form of the scaled amount from pay1, in the smallest currency
			// unit.
			options.put("amount", money);     //100单位为卢比 1.00

			JSONObject preFill = new JSONObject();
			preFill.put("email", UserInfo.getEmail());
			// The contact is the stored phone number with 91 put in front of it, so a ten-digit
			// number becomes twelve digits.
			preFill.put("contact", "91" + UserInfo.phone);

			options.put("prefill", preFill);

			// open launches the checkout screen. Its result comes back to this activity through
			// onPaymentSuccess or onPaymentError.
			co.open(this, options);

		} catch (Exception e) {
			// Any exception while building the options or opening checkout is shown as a short
			// toast and printed, instead of propagating.
			Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	}


	/**
	 * 支付成功
	 *
	 * @param money 金额
	 */
	public void successOrder(int money) {
		// This confirms the payment with the server. The analytics event, the status push and the
		// move to the result screen all happen only after the server call succeeds.
		HttpUtil.getDefault(UrlService.class)
				.successOrder1("Bearer " + UserInfo.loginToken, money)
				.compose(Api.handlerResult()).subscribe(new RequestCallBack<Object>(mActivity) {
			@Override
			public void onSuccess(Object result) {
				AfManager.getInstance().logEvent(getString(R.string.af_pay), mActivity);
				PayStatusObserveble.get().push(true);
				startActivity(new Intent(BasePayActivity.this, PurchaseResultActivity.class));
				finish();
			}

			@Override
			public void onFailure(String code, String errorMsg) {
				LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
			}
		});
	}


	@Override
	public void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData) {
		// The isPay flag is cleared on both the success and the error callback.
		SpUtil.setData("isPay", "");
		LogUtils.e(TAG, "onPaymentSuccess:支付成功 :" + razorpayPaymentId);
		if (paymentData != null) {
			LogUtils.e(TAG, "onPaymentSuccess:支付成功 " + paymentData.getData().toString() +
					"--getOrderId:" + paymentData.getOrderId() +
					"--getPaymentId:" + paymentData.getPaymentId() +
					"--getExternalWallet:" + paymentData.getExternalWallet() +
					"--getSignature:" + paymentData.getSignature() +
					"--getUserContact:" + paymentData.getUserContact() +
					"--getUserEmail:" + paymentData.getUserEmail());
			// The server is notified only when paymentData is non-null, and it receives the amount
			// saved in pay1.
			successOrder(basePayMoney);
		}
	}

	@Override
	public void onPaymentError(int code, String response, PaymentData paymentData) {
		SpUtil.setData("isPay", "");
		LogUtils.e(TAG, "onPaymentError: 支付失败--response:" + response + "--code:" + code + "--getOrderId:" + paymentData);
		// On error the code only logs. No server call is made and the screen stays open.
		if (paymentData != null) {
			LogUtils.e(TAG, "onPaymentError: 支付失败" + paymentData.getData().toString() +
					"--getOrderId:" + paymentData.getOrderId() +
					"--getPaymentId:" + paymentData.getPaymentId() +
					"--getExternalWallet:" + paymentData.getExternalWallet() +
					"--getSignature:" + paymentData.getSignature() +
					"--getUserContact:" + paymentData.getUserContact() +
					"--getUserEmail:" + paymentData.getUserEmail());
		}
	}
}
