/*
 * Wraps an Android Dialog built from a Builder's settings. The builder collects the content view,
 * activity, gravity, size and outside-touch flag, and build passes itself to the private
 * constructor, which applies them once to the dialog's window. Only the constructor reads the
 * builder, so changing it after build does not affect the dialog. show, dismiss and isShowing
 * forward to the wrapped Dialog, and getDialog exposes it for anything not covered here.
 */
package com.tellefen.speedrupee.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tellefen.speedrupee.R;

public class CustomDialog {
    private Builder mBuilder;
    private Dialog mDialog;

    private View mDialogView;

    private CustomDialog(Builder builder) {
        mBuilder = builder;
        mDialog = new Dialog(mBuilder.getContext(),  R.style.bottomDialogStyle);//样式
        mDialogView = mBuilder.getView();
        mDialog.setContentView(mDialogView);
        Window window = mDialog.getWindow();
        // The edited attributes only take effect once they are passed back through setAttributes
        // below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = builder.getDialogGravity();//弹出位置
        // A size of 0, the builder's default, selects a fallback: full width and content height.
        // Any other value, including negative layout constants, is used as given, so setWidth(600)
        // gives a window 600 px wide.
        if (builder.getWidth() != 0) {
            layoutParams.width = builder.getWidth();
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (builder.getHeight() != 0) {
            layoutParams.height = builder.getHeight();
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(layoutParams);
        //点击外部可消失
        mDialog.setCanceledOnTouchOutside(mBuilder.isTouchOutside());
    }

    public void show() {
        mDialog.show();
    }


    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }


    public Dialog getDialog() {
        return mDialog;
    }


    public static class Builder {
        private View mView;

        private Activity mContext;

        private int dialogGravity;

        private int width;

        private int height;

        private boolean isTouchOutside;

        /**
         * Defaults: closes on outside touch and is centred. Width and height stay at 0, so the
         * dialog falls back to full width and content height.
         */
        public Builder(Activity context) {
            mContext = context;
            isTouchOutside = true;//外部点击可消失
            dialogGravity = Gravity.CENTER;//居中
        }

        public boolean isTouchOutside() {
            return isTouchOutside;
        }

        public Builder setTouchOutside(boolean touchOutside) {
            isTouchOutside = touchOutside;
            return this;
        }

        public View getView() {
            return mView;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Activity getContext() {
            return mContext;
        }

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        public int getDialogGravity() {
            return dialogGravity;
        }

        public Builder setDialogGravity(int dialogGravity) {
            this.dialogGravity = dialogGravity;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
