/*
 * Collects photos of identity documents and two ID numbers before the profile flow moves on.
 * Tapping one of the three image views records which slot is being filled, asks for camera
 * permission and, once it is granted, opens the camera through PictureSelector. onActivityResult
 * shows the returned photo in the slot chosen earlier and sets that slot's flag. The next button
 * checks the three flags, then the two number fields, stops at the first gap, and otherwise calls
 * ClickContinue with "1" and PersonalInformationActivity.
 */
package com.tellefen.speedrupee.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.skn.framework.util.LogUtils;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.tellefen.speedrupee.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class UploadImageActivity extends BasePersonInfoActivity {
    private static final String TAG = UploadImageActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected void initVar() {

    }

    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_aadhaar_front)
    ImageView ivAadhaarFront;
    @BindView(R.id.iv_pan)
    ImageView ivPan;
    @BindView(R.id.et_pan_num)
    EditText etPanNum;
    @BindView(R.id.iv_aadhaar_back)
    ImageView ivAadhaarBack;
    @BindView(R.id.block_head)
    View blockHead;

    @Override
    protected void init() {
        // The base class init runs before this screen adds its toolbar and marks its label.
        super.init();
        ToolBarUtil.getInstance(mActivity).setTitle(getString(R.string.kyc_documents)).isShow(true).build();
        // Only the first of the three labels is selected here.
        tvOne.setSelected(true);

    }

    /**
     * Holds the slot that the next camera result belongs to: image_front (0), image_back (1) or
     * image_pan (2). It is static, so all instances of this activity share one value.
     */
    private static int currentImage;

    /**
     * Each flag becomes true only when a photo arrives for its slot and is never reset, so a
     * retake keeps it true.
     */
    private boolean uploadImageFront;
    private boolean uploadImageBack;
    private boolean uploadImagePan;

    @Override
    protected void initData() {
        // Defaults to the front slot until the user taps an image.
        currentImage = image_front;
    }

    @OnClick({R.id.iv_aadhaar_back, R.id.iv_aadhaar_front, R.id.iv_pan, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aadhaar_back:
                // The slot is set before the permission request because onActivityResult reads it
                // after the camera returns.
                currentImage = image_back;
                requestPermission();
                break;
            case R.id.iv_aadhaar_front:
                currentImage = image_front;
                requestPermission();
                break;
            case R.id.iv_pan:
                currentImage = image_pan;
                requestPermission();
                break;
            case R.id.tv_next:
                // The order of checks is front photo, back photo, the third photo, then the two
                // number fields, so the user sees one message at a time. The number fields are
                // tested only for emptiness.
                if (!uploadImageFront) {
                    ToastUtil.show(getString(R.string.aadhaar_card_front) + " tidak boleh kosong!");
                    return;
                }
                if (!uploadImageBack) {
                    ToastUtil.show(getString(R.string.aadhaar_card_back) + " tidak boleh kosong!");
                    return;
                }
                if (!uploadImagePan) {
                    ToastUtil.show(getString(R.string.front_side) + " tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText())) {
                    ToastUtil.show("Nomor id ktp tidak boleh kosong!");
                    return;
                }
                if (TextUtils.isEmpty(etPanNum.getText())) {
                    ToastUtil.show("Nomor id npwp tidak boleh kosong!");
                    return;
                }
                ClickContinue("1", PersonalInformationActivity.class);
                break;
        }
    }

    /**
     * These slot codes are compared in onActivityResult and must stay distinct for its switch to
     * route each photo.
     */
    private static final int image_pan = 2;
    private static final int image_back = 1;
    private static final int image_front = 0;

    /**
     * 909 is the request code; onActivityResult acts only on results that carry it.
     */
    private void takePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(909);
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // When a rationale is needed, a dialog that cannot be dismissed asks first: OK resumes the
        // request and Cancel stops it.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(R.string.title_dialog)
                                .setMessage(R.string.permission_camera_tip)
                                .setPositiveButton(R.string.ok, (dialog, which) -> executor.execute())
                                .setNegativeButton(R.string.cancel, (dialog, which) -> executor.cancel())
                                .show();
                    }
                }).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                takePhoto();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // The settings dialog appears only when the denial is permanent; a one-time denial
                // leaves the screen unchanged.
                if (AndPermission.hasAlwaysDeniedPermission(mActivity, permissions)) {
                    showSettingDialog(mActivity, permissions);
                }
            }
        }).start();

    }

    /**
     * 显示设置对话框
     */
    public void showSettingDialog(Context context, List<String> permissions) {
        // OK opens the system permission settings for the app; Cancel only closes the dialog.
        // Coming back from settings does not reopen the camera.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.permission_camera_tip)
                .setPositiveButton(R.string.ok, (dialog, which) -> AndPermission.permissionSetting(mActivity).execute())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so the slot keeps its earlier image and
        // flag.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used; an empty list leaves every slot unchanged.
                if (!selectList.isEmpty()) {
                    LocalMedia localMedia = selectList.get(0);
                    LogUtils.e(TAG, "压缩::" + localMedia.getCompressPath());
                    LogUtils.e(TAG, "原图::" + localMedia.getPath());
                    LogUtils.e(TAG, "裁剪::" + localMedia.getCutPath());
                    LogUtils.e(TAG, "是否开启原图::" + localMedia.isOriginal());
                    LogUtils.e(TAG, "原图路径::" + localMedia.getOriginalPath());
                    LogUtils.e(TAG, "Android Q 特有Path::" + localMedia.getAndroidQToPath());
                    // The original path is loaded, not the compressed or cropped paths logged
                    // above.
                    switch (currentImage) {
                        case image_front:
                            // Glide loads the photo into the slot's ImageView; the flag only
                            // records that a photo was picked, and nothing is uploaded in this
                            // class.
                            Glide.with(mActivity).load(localMedia.getPath()).into(ivAadhaarFront);
                            uploadImageFront = true;
                            break;
                        case image_back:
                            Glide.with(mActivity).load(localMedia.getPath()).into(ivAadhaarBack);
                            uploadImageBack = true;
                            break;
                        case image_pan:
                            Glide.with(mActivity).load(localMedia.getPath()).into(ivPan);
                            uploadImagePan = true;
                            break;
                    }
                }
            }
        }
    }
}
