/*
 * Approval progress screen driven only by a local timer. initData picks a random number of seconds
 * and ticks once per second. Each tick shows as a percentage on the ring view and the text label.
 * The next button stays disabled until the last tick. It then opens QuotaShowActivity and closes
 * this screen.
 */
package com.tellefen.speedrupee.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.CirclePercentView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 借款审批结果
 */
public class ApplySubmitResultActivity extends BaseActivity {
    private static final String TAG = ApplySubmitResultActivity.class.getSimpleName();
    @BindView(R.id.progress_cir)
    CirclePercentView progressCir;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * This is the number of one-second steps. initData replaces the starting 10 before any tick
     * reads it.
     */
    private int count = 10;

    @Override
    protected void initVar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_submit_result;
    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity)
                .setTitle(getString(R.string.apply_submit_result))
                .isShow(true)
                .build();
    }

    @Override
    protected void initData() {
        // nextInt(8) returns 0 to 7, so count is between 3 and 10 seconds.
        count = new Random().nextInt(8) + 3;
        LogUtils.d(TAG,"count",count);
        // interval emits 0 immediately and then once per second. take(count + 1) keeps the values
        // 0 through count, so the last tick reaches exactly 100%.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(() -> {
                    // The button is disabled when the subscription starts. onCompleted enables it
                    // again once all count + 1 ticks have arrived.
                    tvNext.setEnabled(false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                //订阅完成
                tvNext.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                LogUtils.d(TAG,"进度",aLong);
                // With count=4 the ticks give 0, 25, 50, 75 and 100. The label casts to int, so
                // with count=3 it shows 33% and then 66%, while the ring gets the unrounded value.
                float percentage = aLong * 1.0f / count * 100;

                tvProgress.setText((int) percentage + "%");

                progressCir.setPercentage(percentage);
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // finish removes this screen, so pressing back on the quota page does not return here.
        startActivity(new Intent(this,QuotaShowActivity.class));
        finish();
    }
}
