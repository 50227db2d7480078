/*
 * Shows one shared, full-screen loading dialog that the user cannot dismiss, and builds alert
 * dialogs that the user cannot dismiss and that have fixed button labels. showLoading creates the
 * static dialog once and shows it if it is hidden. cancel dismisses it and drops the reference, so
 * the next showLoading rebuilds it with the new context. cancel(Context) does the same, but only
 * when the dialog was built for that context. Each show overload builds, shows and returns a new
 * AlertDialog and routes button clicks through the local OnClickListener interface.
 */
package com.example.skn.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.skn.framework.R;
import com.example.skn.framework.base.BaseActivity;

/**
 * Dialog Package
 */
public class DialogUtil {
    /**
     * One shared loading dialog; it keeps the context it was first built with until cancel()
     * clears it, at the latest when that screen is destroyed (cancel(Context)).
     */
    private static Dialog dialog;

    /**
     * 显示全屏加载框
     */
    public static void showLoading(Context context) {
        // The dialog is built only once, so a context passed on later calls is ignored until
        // cancel() clears the field.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.current_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // Zero decor padding plus MATCH_PARENT width and height make the loading layout cover
            // the whole window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.layout_loading);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // The back key cannot close it, so only cancel or cancel(Context) removes it.
            dialog.setCancelable(false);
        }
        // Repeated calls while the dialog is visible are no-ops.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field releases the held context and forces the next showLoading to
            // build a fresh dialog.
            dialog = null;
        }
    }

    /**
     * Cancels the loading dialog if it was built for context; a screen calls it as it is
     * destroyed, so the dialog never outlives its screen.
     */
    public static void cancel(Context context) {
        // getContext() is unwrapped once and compared by identity with context. A context from
        // another screen leaves the dialog showing.
        if (dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == context) {
            cancel();
        }
    }

    /**
     * 通用提示框
     */
    public static AlertDialog show(BaseActivity activity, String title, String message, OnClickListener onClickListener) {
        // onClickListener must be non-null, because the method reference is evaluated here and
        // throws NullPointerException on null. The other overloads substitute defaults for null.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(TextUtils.isEmpty(title) ? "Tips" : title)
                .setPositiveButton("I know", onClickListener::onclick)
                .setCancelable(false)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 通用提示框
     */
    public static AlertDialog show(AppCompatActivity activity, String message, OnClickListener negativeClick, OnClickListener positiveClick) {
        // A null listener becomes one that only dismisses, so both buttons still close the dialog.
        if (positiveClick == null) {
            positiveClick = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        if (negativeClick == null) {
            negativeClick = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        // The title is always "Tips" here. The five-argument overload differs only in accepting a
        // title.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle("Tips")
                .setPositiveButton("Tentu", positiveClick::onclick)
                .setNegativeButton("Membatalkan", negativeClick::onclick)
                .setCancelable(false)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 通用提示框
     */
    public static AlertDialog show(AppCompatActivity activity, String title, String message, OnClickListener negativeClick, OnClickListener positiveClick) {
        // Null listeners are defaulted to dismiss-only, as in the overload above.
        if (positiveClick == null) {
            positiveClick = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        if (negativeClick == null) {
            negativeClick = (dialog, which) -> {
                dialog.dismiss();
            };
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setTitle(TextUtils.isEmpty(title) ? "Tips" : title)
                .setPositiveButton("Tentu", positiveClick::onclick)
                .setNegativeButton("Membatalkan", negativeClick::onclick)
                .setCancelable(false)
                .create();
        alertDialog.show();
        return alertDialog;
    }


    /**
     * Has the same shape as DialogInterface.OnClickListener, so callers pass lambdas, and which
     * receives the clicked button's constant.
     */
    public interface OnClickListener {
        void onclick(DialogInterface dialog, int which);
    }

}
