/*
 * About screen with a toolbar and an app version label. Five tappable blocks each open
 * CommonProblemsActivity with a title and body text taken from string resources. The screen should
 * be entered through startActivity so the title extra is present. init relies on the title that
 * initVar has already stored, so initVar must run first.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;

/**
 * 关于我们
 */
public class AboutMeActivity extends BaseActivity {
	@BindView(R.id.tv_version)
	TextView tvVersion;

	/**
	 * initVar replaces this value. If the intent has no "title" extra, it becomes null, because
	 * getStringExtra returns null for a missing key.
	 */
	private String title = "";

	public static void startActivity(Context context, String title) {
		Intent intent = new Intent(context, AboutMeActivity.class);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void initVar() {
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void init() {
		ToolBarUtil.getInstance(mActivity).setTitle(title).build();
		// Only the version name comes from AppUtil; the prefix before it is a fixed literal.
		tvVersion.setText("Versi: kapan " + AppUtil.getVersionName());
	}

	@Override
	protected void initData() {

	}


	/**
	 * The generated binding sends clicks from all five blocks here. The view id chooses which
	 * title and content string pair CommonProblemsActivity receives.
	 */
	@OnClick({R.id.block1, R.id.block2, R.id.block3, R.id.block4, R.id.block5})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.block1:
				//关于我们
				CommonProblemsActivity.startActivity(this, getString(R.string.item_about_us), getString(R.string.item_about_us_content));
				break;
			case R.id.block2:
				//联系我们
				CommonProblemsActivity.startActivity(this, getString(R.string.item_contact_us), getString(R.string.item_contact_us_content));
				break;
			case R.id.block3:
				//隐私声明
				CommonProblemsActivity.startActivity(this, getString(R.string.item_privacy_statement), getString(R.string.item_privacy_statement_content));
				break;
			case R.id.block4:
				//退款政策
				CommonProblemsActivity.startActivity(this, getString(R.string.item_about_refund_policy), getString(R.string.item_about_refund_policy_content));
				break;
			case R.id.block5:
				//服务条款
				CommonProblemsActivity.startActivity(this, getString(R.string.item_about_terms_of_service), getString(R.string.item_about_terms_of_service_content));
				break;
		}
	}
}
