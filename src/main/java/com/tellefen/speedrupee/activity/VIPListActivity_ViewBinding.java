/*
 * Connects VIPListActivity to its layout. The constructor finds each required view under the
 * source view and stores thirteen of them in the activity's fields. Seven clickable views get a
 * debounced listener that calls the activity's onViewClicked(View), which switches on the view id.
 * References to those seven views are kept here so unbind can detach their listeners. unbind may
 * run once: it nulls the fields and references, and a second call throws IllegalStateException.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class VIPListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is cleared by unbind and checked there to reject a second call.
   */
  private VIPListActivity target;

  private View view7f0701ef;

  private View view7f0701ed;

  private View view7f0701f2;

  private View view7f0700f2;

  private View view7f0700f1;

  private View view7f0700f3;

  private View view7f070204;

  public VIPListActivity_ViewBinding(VIPListActivity target) {
    // Uses the window's decor view as the search root, so this must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A layout without one of these ids makes the lookup throw, with the quoted field description in
   * the message.
   */
  public VIPListActivity_ViewBinding(final VIPListActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tvAccountValue'", TextView.class);
    target.tvInteresValue = Utils.findRequiredViewAsType(source, R.id.tv_interes_value, "field 'tvInteresValue'", TextView.class);
    target.tvRepaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_repayment_value, "field 'tvRepaymentValue'", TextView.class);
    // Each clickable field is looked up once, cast to the field's declared type and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_360, "field 'tv360' and method 'onViewClicked'");
    target.tv360 = Utils.castView(view, R.id.tv_360, "field 'tv360'", TextView.class);
    view7f0701ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_180, "field 'tv180' and method 'onViewClicked'");
    target.tv180 = Utils.castView(view, R.id.tv_180, "field 'tv180'", TextView.class);
    view7f0701ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_90, "field 'tv90' and method 'onViewClicked'");
    target.tv90 = Utils.castView(view, R.id.tv_90, "field 'tv90'", TextView.class);
    view7f0701f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fee labels get text only; the fee selection is shown and clicked through the matching
    // ImageViews.
    target.tv599 = Utils.findRequiredViewAsType(source, R.id.tv_599, "field 'tv599'", TextView.class);
    target.tv399 = Utils.findRequiredViewAsType(source, R.id.tv_399, "field 'tv399'", TextView.class);
    target.tv299 = Utils.findRequiredViewAsType(source, R.id.tv_299, "field 'tv299'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_money_399, "field 'ivMoney399' and method 'onViewClicked'");
    target.ivMoney399 = Utils.castView(view, R.id.iv_money_399, "field 'ivMoney399'", ImageView.class);
    view7f0700f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money_299, "field 'ivMoney299' and method 'onViewClicked'");
    target.ivMoney299 = Utils.castView(view, R.id.iv_money_299, "field 'ivMoney299'", ImageView.class);
    view7f0700f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_money_599, "field 'ivMoney599' and method 'onViewClicked'");
    target.ivMoney599 = Utils.castView(view, R.id.iv_money_599, "field 'ivMoney599'", ImageView.class);
    view7f0700f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    // tv_apply_now has no field in the activity; this reference is the only handle unbind has on
    // it.
    view = Utils.findRequiredView(source, R.id.tv_apply_now, "method 'onViewClicked'");
    view7f070204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPListActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so any of its methods that touch these
    // fields would see null.
    target.tvAccountValue = null;
    target.tvInteresValue = null;
    target.tvRepaymentValue = null;
    target.tv360 = null;
    target.tv180 = null;
    target.tv90 = null;
    target.tv599 = null;
    target.tv399 = null;
    target.tv299 = null;
    target.ivMoney399 = null;
    target.ivMoney299 = null;
    target.ivMoney599 = null;
    target.tvRepayment = null;

    // Detaching each listener drops the view's reference to the activity, which the anonymous
    // listeners capture.
    view7f0701ef.setOnClickListener(null);
    view7f0701ef = null;
    view7f0701ed.setOnClickListener(null);
    view7f0701ed = null;
    view7f0701f2.setOnClickListener(null);
    view7f0701f2 = null;
    view7f0700f2.setOnClickListener(null);
    view7f0700f2 = null;
    view7f0700f1.setOnClickListener(null);
    view7f0700f1 = null;
    view7f0700f3.setOnClickListener(null);
    view7f0700f3 = null;
    view7f070204.setOnClickListener(null);
    view7f070204 = null;
  }
}
