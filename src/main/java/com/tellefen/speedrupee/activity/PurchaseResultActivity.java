/*
 * Shows a result screen whose tv_get_cash button finishes the activity.
 */
package com.tellefen.speedrupee.activity;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;

public class PurchaseResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_reasult;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // The toolbar gets the purchase result title but is built with isShow(false).
        ToolBarUtil.getInstance(mActivity)
                .setTitle(getString(R.string.purchase_result))
                .isShow(false)
                .build();

        // finish() only closes this screen, returning to whatever activity is beneath it.
        findViewById(R.id.tv_get_cash).setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected void initData() {

    }
}
