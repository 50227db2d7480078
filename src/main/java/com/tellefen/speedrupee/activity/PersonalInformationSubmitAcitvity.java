/*
 * Gathers three bank-form text fields and, once all are non-empty, calls ClickContinue with "3"
 * and ApplySubmitResultActivity. No request is sent from this screen.
 */
package com.tellefen.speedrupee.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;

public class PersonalInformationSubmitAcitvity extends BasePersonInfoActivity {

    @BindView(R.id.block_head)
    View blockHead;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_code)
    EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information_submit;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        super.init();
        ToolBarUtil.getInstance(mActivity).setTitle(getString(R.string.bank_information)).isShow(true).build();
        // The third header label is selected, matching this screen's position after
        // PersonalInformationActivity.
        tvThree.setSelected(true);
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Fields are checked in order, and the first empty one shows a toast and returns.
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.show(getString(R.string.tv_account) + " tidak boleh kosong!");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText())) {
            ToastUtil.show(getString(R.string.bank_card_number) + " tidak boleh kosong!");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show(getString(R.string.ifsc_code) + " tidak boleh kosong!");
            return;
        }


        // Reached only when all three fields have text.
        ClickContinue("3", ApplySubmitResultActivity.class);
    }
}
