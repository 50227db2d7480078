/*
 * Shows the details of one loan platform and lets the user follow its link. startActivity passes
 * the platform id and the screen title as extras, and initVar reads them back. initData then
 * requests the platform detail with the login token and fills the text views from the response.
 * The button only acts once that response has arrived and infoBean is stored.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.bean.ProductInfoBean;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.ProductSkipUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;

public class LoanDetailActivity extends BaseActivity {
    private String title;

    private String platformId;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.btn_down)
    TextView btnDown;

    /**
     * Stays null until the detail request succeeds. onViewClicked checks it, so taps made before
     * then do nothing.
     */
    private ProductInfoBean infoBean;

    public static void startActivity(Context mActivity, String platformId, String title) {
        Intent intent = new Intent(mActivity, LoanDetailActivity.class);
        intent.putExtra("platformId", platformId);
        intent.putExtra("title", title);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initVar() {
        // title is read here and used by init to set the toolbar title. platformId is used by both
        // the request and the click handler.
        platformId = getIntent().getStringExtra("platformId");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity)
                .setTitle(title)
                .build();
    }

    @Override
    protected void initData() {
        // The token is sent as a "Bearer " authorization value. The result passes through
        // Api.handlerResult before it reaches the callback.
        HttpUtil.getDefault(UrlService.class).getPlatformOpenDetail("Bearer " + UserInfo.loginToken, platformId)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<ProductInfoBean>(this, true) {
                    @Override
                    public void onSuccess(ProductInfoBean bean) {
                        infoBean = bean;
                        tvVerify.setText(bean.getInfomation());
                        tvCondition.setText(bean.getCondition());
                        // time_limit is shown with " hari" appended, so a value of 7 is shown as
                        // "7 hari".
                        tvDuration.setText(  bean.getTime_limit()  + " hari");
                        tvProductInfo.setText(bean.getAdvantages());
                        tvAmount.setText(bean.getLoan_amount());
                        tvRate.setText(bean.getDaily_rate());
                    }

                    // A failed request leaves infoBean null and the text views as they were laid
                    // out.
                    @Override
                    public void onFailure(String code, String message) {

                    }
                });
    }

    @OnClick(R.id.btn_down)
    public void onViewClicked() {
        if (infoBean != null) {
            // The skip is recorded for platformId first, and then the product link is opened in a
            // web page.
            ProductSkipUtil.productSkip(platformId);
            AppUtil.startWeb(mActivity, infoBean.getLink());
        }
    }
}
