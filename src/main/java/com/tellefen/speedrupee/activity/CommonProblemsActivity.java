/*
 * Generic text page. startActivity passes a title and a body as intent extras. init puts them into
 * the toolbar title and a single TextView. AboutMeActivity opens it for each of its information
 * blocks.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;

/**
 * 常见问题
 */
public class CommonProblemsActivity extends BaseActivity {

	private String title = "";
	private String content = "";

	public static void startActivity(Context context, String title, String content) {
		Intent intent = new Intent(context, CommonProblemsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		context.startActivity(intent);
	}

	@Override
	protected void initVar() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_problem;
	}

	@Override
	protected void init() {

		// getStringExtra returns null for a missing key, so an absent extra replaces the empty
		// default with null.
		if (getIntent() != null) {
			title = getIntent().getStringExtra("title");
			content = getIntent().getStringExtra("content");
		}
		TextView tv = findViewById(R.id.tv);

		ToolBarUtil.getInstance(mActivity).setTitle(title).build();

		tv.setText(content);
	}

	@Override
	protected void initData() {

	}
}
