/*
 * Shows a list of strings as tappable rows in a dialog pinned to the bottom of the screen, which
 * closes on an outside touch. The constructor inflates the layout, binds each string to a row
 * through an anonymous adapter, and wraps the view in a CustomDialog. A tap on a row passes that
 * row's string to the listener in onSelectItemListener. The dialog stays open after a tap, so
 * closing it after a choice is left to the caller through hide.
 */
package com.tellefen.speedrupee.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.adapter.base.CommRecyclerViewAdapter;
import com.tellefen.speedrupee.adapter.base.CommRecyclerViewHolder;

import java.util.List;

public class BottomSelectDialog {
    private CustomDialog customDialog = null;

    private OnSelectItemListener onSelectItemListener;

    public BottomSelectDialog(Activity mActivity, List<String> mList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select, null, false);
        RecyclerView ry = view.findViewById(R.id.ry);
        ry.setLayoutManager(new LinearLayoutManager(mActivity));
        ry.setAdapter(new CommRecyclerViewAdapter<String>(mActivity, mList, R.layout.item_select_dialog) {
            @Override
            public void convert(CommRecyclerViewHolder holder, String o) {
                holder.setText(R.id.tv_content, o);
                holder.setOnClickListener(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at tap time, not at bind time, so one set after
                        // construction still gets taps; with none set, a tap does nothing.
                        if (onSelectItemListener != null) {
                            onSelectItemListener.selectItem(o);
                        }
                    }
                });
            }
        });
        if (customDialog == null) {
            // No width or height is given, so CustomDialog falls back to full screen width and
            // content height.
            customDialog = new CustomDialog.Builder(mActivity)
                    .setDialogGravity(Gravity.BOTTOM)
                    .setTouchOutside(true)
                    .setView(view)
                    .build();
        }
    }


    public void show() {
        if (customDialog != null) {
            customDialog.show();
        }
    }

    public void hide() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }


    public BottomSelectDialog setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
        return this;
    }

    public interface OnSelectItemListener {
        void selectItem(String content);
    }

}
