/*
 * Connects UploadImageActivity to its layout. The constructor looks up each required view under
 * the source view and stores it in the activity's fields. It gives four clickable views debounced
 * listeners that all call the activity's single onViewClicked(View), which has to tell the clicks
 * apart by view id. Their references are kept here so that unbind can detach the listeners. unbind
 * clears the activity fields and these references, and a second call throws IllegalStateException.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UploadImageActivity target;

  private View view7f0700e9;

  private View view7f0700e8;

  private View view7f0700f5;

  private View view7f070239;

  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity; a
    // missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
    this.target = target;

    View view;
    target.blockHead = Utils.findRequiredView(source, R.id.block_head, "field 'blockHead'");
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast; castView
    // fails if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_aadhaar_front, "field 'ivAadhaarFront' and method 'onViewClicked'");
    target.ivAadhaarFront = Utils.castView(view, R.id.iv_aadhaar_front, "field 'ivAadhaarFront'", ImageView.class);
    view7f0700e9 = view;
    // The debouncing listener guards against rapid repeated clicks before handing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aadhaar_back, "field 'ivAadhaarBack' and method 'onViewClicked'");
    target.ivAadhaarBack = Utils.castView(view, R.id.iv_aadhaar_back, "field 'ivAadhaarBack'", ImageView.class);
    view7f0700e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pan, "field 'ivPan' and method 'onViewClicked'");
    target.ivPan = Utils.castView(view, R.id.iv_pan, "field 'ivPan'", ImageView.class);
    view7f0700f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPanNum = Utils.findRequiredViewAsType(source, R.id.et_pan_num, "field 'etPanNum'", EditText.class);
    // tv_next gets only a listener and no field, so the activity never holds it directly.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f070239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadImageActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockHead = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.ivAadhaarFront = null;
    target.ivAadhaarBack = null;
    target.etNum = null;
    target.ivPan = null;
    target.etPanNum = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners capture as target.
    view7f0700e9.setOnClickListener(null);
    view7f0700e9 = null;
    view7f0700e8.setOnClickListener(null);
    view7f0700e8 = null;
    view7f0700f5.setOnClickListener(null);
    view7f0700f5 = null;
    view7f070239.setOnClickListener(null);
    view7f070239 = null;
  }
}
