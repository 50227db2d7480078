/*
 * Feedback screen: init sets the toolbar, a live character counter and the submit button; submit
 * rejects blank text, then posts it with the login token and closes the screen once the server
 * accepts it.
 */
package com.tellefen.speedrupee.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;

/**
 * Feedback form: the typed length shows against the field's maximum; the text goes to the server.
 */
public class FeedbacksActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Only the counter text uses this value.
     */
    private static final int MAX_LENGTH = 200;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbacksActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbacks;
    }

    @Override
    protected void initVar() {
    }

    @Override
    protected void init() {
        ToolBarUtil.getInstance(mActivity).setTitle("Masukan").build();
        // Starts at 0/200 because the field begins empty.
        tvCount.setText("0/" + MAX_LENGTH);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including spaces, so thirteen typed characters show
                // 13/200.
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty, so it is rejected before any
        // request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("Silakan masukkan masukan Anda");
            return;
        }
        // handlerResult passes only a code-200 answer to onSuccess. The true flag shows the
        // loading dialog until the request completes or fails.
        HttpUtil.getDefault(UrlService.class)
                .feedback("Bearer " + UserInfo.loginToken, content)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.show("Terima kasih atas masukan Anda");
                        // The screen closes only after a successful submit; on failure the typed
                        // text stays for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }
}
