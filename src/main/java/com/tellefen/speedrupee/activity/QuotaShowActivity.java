/*
 * Shows a result screen after an application is submitted. init sets the toolbar title and hands a
 * fixed figure to the running-number view. Tapping next reports progress step "4" to the server
 * with the stored login token. Only a successful response pushes true to the pay-status
 * observable, opens the VIP list and closes this screen; on failure the user stays here.
 */
package com.tellefen.speedrupee.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.NumberRunningTextView;

public class QuotaShowActivity extends BaseActivity {

    @BindView(R.id.block_head)
    View blockHead;
    @BindView(R.id.tv_account)
    NumberRunningTextView tvAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quota_show;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity).setTitle(getString(R.string.apply_submit_result)).isShow(true).build();
        // The figure is a literal string, not read from any response, so every user sees the same
        // number.
        tvAccount.setContent("175000");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
            // The token is sent with the "Bearer " prefix as the authorization value; "4" is the
            // progress step this screen reports.
            HttpUtil.getDefault(UrlService.class).saveUserProcess("Bearer "+UserInfo.loginToken,"4")
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<Object>(mActivity,true) {

                        @Override
                        public void onSuccess(Object bean) {
                            // The status push happens before the next screen starts, so observers
                            // learn of the change before VIP list opens.
                            PayStatusObserveble.get().push(true);
                            startActivity(new Intent(QuotaShowActivity.this,VIPListActivity.class));
                            // finish drops this screen from the back stack, so pressing back on
                            // the VIP list does not return here.
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String message) {

                        }
                    });

    }
}
