/*
 * Collects personal details on a form screen whose header marks the second of three labels. Gender
 * and education come from bottom pick lists, and the rest from text fields. Tapping next checks
 * the fields in a fixed order and sends the name and trimmed email with the bearer login token to
 * changeUserInfo. On success it calls ClickContinue with "2" and
 * PersonalInformationSubmitAcitvity.
 */
package com.tellefen.speedrupee.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.dialog.BottomSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationActivity extends BasePersonInfoActivity {

    private static final String TAG = PersonalInformationActivity.class.getSimpleName();
    @BindView(R.id.block_head)
    View blockHead;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_education_vaule)
    TextView tvEducationVaule;
    @BindView(R.id.tv_gender_vaule)
    TextView tvGenderVaule;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ed_age)
    EditText edAge;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    /**
     * Pick-list options filled in initData; each dialog receives one of these lists.
     */
    private List<String> genderList = new ArrayList<>();
    private List<String> educationList = new ArrayList<>();

    private BottomSelectDialog bottomSelectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // super.init runs before the toolbar setup and the header selection below.
        super.init();
        ToolBarUtil.getInstance(mActivity).setTitle(getString(R.string.personal_information)).isShow(true).build();
        // Selecting the second header label marks this screen's position; the submit screen
        // selects the third.
        tvTwo.setSelected(true);
    }

    @Override
    protected void initData() {
        // The gender list is cleared before filling, so repeated calls keep it at exactly two
        // entries.
        genderList.clear();
        genderList.add("Pria");
        genderList.add("Perempuan");

        educationList.add("Sekolah Dasar");
        educationList.add("Sekolah Menengah Pertama");
        educationList.add("SMA");
        educationList.add("Universitas");
    }


    @OnClick({R.id.block_gender, R.id.block_education, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.block_gender:
                // A new dialog replaces the field each time; the listener hides whichever dialog
                // the field holds when an item is picked, and the picked text becomes the shown
                // value.
                bottomSelectDialog = new BottomSelectDialog(mActivity, genderList).setOnSelectItemListener(
                        new BottomSelectDialog.OnSelectItemListener() {
                            @Override
                            public void selectItem(String value) {
                                tvGenderVaule.setText(value);
                                bottomSelectDialog.hide();
                            }
                        });
                bottomSelectDialog.show();
                break;
            case R.id.block_education:
                bottomSelectDialog = new BottomSelectDialog(mActivity, educationList).setOnSelectItemListener(new BottomSelectDialog.OnSelectItemListener() {
                    @Override
                    public void selectItem(String value) {
                        tvEducationVaule.setText(value);
                        bottomSelectDialog.hide();
                    }
                });
                bottomSelectDialog.show();
                break;
            case R.id.tv_next:

                // Checks run top to bottom, and the first empty or invalid field shows a toast and
                // stops, so no request is sent until all pass.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show(getString(R.string.full_name) + " tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(tvGenderVaule.getText())) {
                    ToastUtil.show(getString(R.string.gender) + " tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(edAge.getText())) {
                    ToastUtil.show(getString(R.string.age) + " tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText())) {
                    ToastUtil.show(getString(R.string.email_address) + " tidak boleh kosong!");
                    return;
                }
                // The email is trimmed before the format check, and the same trimmed value is sent
                // to the server.
                if (!StringUtil.isEmail(etAddress.getText().toString().trim())) {
                    ToastUtil.show("Silahkan masukkan email anda yang valid");
                    return;
                }


                if (TextUtils.isEmpty(tvEducationVaule.getText())) {
                    ToastUtil.show(getString(R.string.education) + " tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(etDetailAddress.getText())) {
                    ToastUtil.show(getString(R.string.current_detailed_address) + " tidak boleh kosong!");
                    return;
                }


                // The request carries only the name and email from this form; Api.handlerResult()
                // is composed in before RequestCallBack receives the result.
                HttpUtil.getDefault(UrlService.class).changeUserInfo(
                        "Bearer " + UserInfo.loginToken,
                        etName.getText().toString(),
                        etAddress.getText().toString().trim()
                ).compose(Api.handlerResult()).subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // Moves on with step label "2" only after a successful response.
                        ClickContinue("2", PersonalInformationSubmitAcitvity.class);


                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });


                break;
        }
    }


}
