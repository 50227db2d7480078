/*
 * Builds a two-button alert that cannot be cancelled, with chainable setters that fill in the
 * title, body and button labels. A tapped button hands the shared AlertDialog to its action if one
 * is set, and otherwise just dismisses it. An action therefore owns dismissal and must call
 * dismiss itself to close the dialog. Actions and texts can be set after construction, because the
 * click handlers read the fields only when tapped.
 */
package com.tellefen.speedrupee.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellefen.speedrupee.R;

public class CommonDialog {
    private AlertDialog dialog;
    private TextView tvConfirm, tvCancel, tvTitle, tvContent;
    private OnConfirmAction onConfirmAction;
    private OnCancelAction onCancelAction;

    public CommonDialog(Activity mActivity) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_buy_server, null, false);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        if (dialog == null) {
            // setCancelable(false) means the back key and outside touches do not close it; only
            // the buttons, their actions or hide do.
            dialog = new AlertDialog.Builder(mActivity).setView(view).setCancelable(false).create();
        }
        tvCancel.setOnClickListener(v -> {
            if (onCancelAction != null) {
                onCancelAction.cancel(dialog);
            } else {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            if (onConfirmAction != null) {
                onConfirmAction.confirm(dialog);
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * Setters write straight into the inflated views and return this, so they can be chained
     * before or after show.
     */
    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public CommonDialog setCancel(String cancel) {
        tvCancel.setText(cancel);
        return this;
    }

    public CommonDialog setConfirm(String confirm) {
        tvConfirm.setText(confirm);
        return this;
    }

    public CommonDialog setOnCancelAction(OnCancelAction onCancelAction) {
        this.onCancelAction = onCancelAction;
        return this;
    }

    public CommonDialog setOnConfirmAction(OnConfirmAction onConfirmAction) {
        this.onConfirmAction = onConfirmAction;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnCancelAction {
        void cancel(AlertDialog dialog);
    }

    public interface OnConfirmAction {
        void confirm(AlertDialog dialog);
    }
}
