/*
 * ButterKnife binding for ApplySubmitResultActivity. It finds the ring view, the percentage label
 * and the next button in a source view and puts them into the activity's fields. Clicks on the
 * next button go through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.CirclePercentView;

public class ApplySubmitResultActivity_ViewBinding implements Unbinder {
  private ApplySubmitResultActivity target;

  private View view7f070239;

  @UiThread
  public ApplySubmitResultActivity_ViewBinding(ApplySubmitResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySubmitResultActivity_ViewBinding(final ApplySubmitResultActivity target, View source) {
    this.target = target;

    View view;
    target.progressCir = Utils.findRequiredViewAsType(source, R.id.progress_cir, "field 'progressCir'", CirclePercentView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // tv_next is both a bound field and a click target. It is looked up once as a plain View, then
    // cast for the field, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f070239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySubmitResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressCir = null;
    target.tvProgress = null;
    target.tvNext = null;

    // The stored view reference lets unbind detach the listener even though the activity's tvNext
    // field was nulled just above.
    view7f070239.setOnClickListener(null);
    view7f070239 = null;
  }
}
