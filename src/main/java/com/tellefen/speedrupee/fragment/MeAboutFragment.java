/*
 * Builds the account screen: it binds its views, shows a masked copy of the stored phone number
 * and the current cache size, and wires the feedback, clear-cache, about and logout controls.
 * Clear-cache and logout each open a confirmation dialog first. Only the dialog's positive action
 * clears the cache and re-reads its size, or signs out.
 */
package com.tellefen.speedrupee.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.dialog.DialogUtil;
import com.example.skn.framework.util.FileUtil;
import com.example.skn.framework.util.ToastUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.activity.AboutMeActivity;
import com.tellefen.speedrupee.activity.FeedbacksActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.util.UserInfo;

public class MeAboutFragment extends BaseFragment {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_aboutus)
    TextView tvAboutus;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private Unbinder unbinder;

    public static MeAboutFragment getInstance() {
        return new MeAboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before initView, which reads the bound fields and sets their
        // listeners; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initData() {

    }

    private void initView() {
        // A null or empty phone leaves the label as the layout set it.
        if (!TextUtils.isEmpty(UserInfo.phone)) {
            // Mask the phone number, keeping only the first and last three digits
            int length = UserInfo.phone.length();
            StringBuilder builder = new StringBuilder("");
            int mid = length - 3;
            // For a 10-character number mid is 7, so this loop adds 4 stars and "0812345678"
            // becomes "081****678", keeping the input's length.
            for (int i = 0; i < mid - 3; i++) {
                builder.append("*");
            }
            String phone = UserInfo.phone.substring(0, 3) + builder.toString() + UserInfo.phone.substring(mid, length);
            tvPhone.setText(phone);
        }

        tvDec.setText("Selamat Datang di " + getString(R.string.app_name));
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbacksActivity.startActivity(mActivity);
            }
        });
        rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.show(mActivity,
                        "Hapus data cache atau tidak？",
                        null,
                        (dialog, which) -> {
                            FileUtil.clearAllCache(mActivity);
                            // The size is read again after clearing so the label shows what
                            // remains.
                            setCacheSize();
                            dialog.dismiss();
                        });
            }
        });
        tvAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutMeActivity.startActivity(mActivity, "Tentang kami");
            }
        });
        tvLogout.setOnClickListener(v -> {
            DialogUtil.show(mActivity, "Keluar atau tidak？", null, (dialog, which) -> {
                        loginOut();
                        dialog.dismiss();
                    }
            );

        });

        // Fills the cache label once when the view is built; only the clear-cache action updates
        // it after that.
        setCacheSize();
    }

    private void setCacheSize() {
        try {
            // The label changes here only when the call succeeds.
            tvCache.setText(FileUtil.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while measuring the cache replaces the old text with a fixed 0kb.
            tvCache.setText("0kb");
        }
    }

    /**
     * Stored user info is dropped before the login screen starts, and the host activity is
     * finished only while the fragment is still attached to one.
     */
    private void loginOut() {
        ToastUtil.show("Keluar");
        UserInfo.destroyUserInfo();
        LoginActivity.startActivity(mActivity, LoginActivity.TO_MAIN_0);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind of the same binding throws.
        unbinder.unbind();
    }

}
