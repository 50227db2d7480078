/*
 * Attaches LoanDetailActivity's six detail TextViews and its download button, and routes button
 * taps to onViewClicked. The button view is also kept in a field so that unbind can detach its
 * listener after the activity's fields are cleared.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class LoanDetailActivity_ViewBinding implements Unbinder {
  private LoanDetailActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity's btnDown field is nulled
   * separately.
   */
  private View btnDownClickView;

  public LoanDetailActivity_ViewBinding(LoanDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public LoanDetailActivity_ViewBinding(final LoanDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // The raw view is found once and then cast for the field. The same instance gets the listener,
    // so field and click stay on one view.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", TextView.class);
    btnDownClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap cannot open the
    // link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoanDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvProductInfo = null;
    target.tvDuration = null;
    target.tvRate = null;
    target.tvCondition = null;
    target.tvVerify = null;
    target.btnDown = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnDownClickView.setOnClickListener(null);
    btnDownClickView = null;
  }
}
