/*
 * Binds the ten views of one loan row to the fields of its view holder, and clears them again. The
 * constructor finds each view by id in the row view and stores it in the holder. ButterKnife.bind
 * in the holder's constructor creates this binding through its naming convention. unbind may run
 * only once.
 */
package com.tellefen.speedrupee.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class LoansListFragment$LoansAdapter$StapleViewHolder_ViewBinding implements Unbinder {
  private LoansListFragment.LoansAdapter.StapleViewHolder target;

  @UiThread
  public LoansListFragment$LoansAdapter$StapleViewHolder_ViewBinding(
      LoansListFragment.LoansAdapter.StapleViewHolder target, View source) {
    this.target = target;

    // A lookup throws, quoting the field name, if the row layout lacks the id or holds a view of
    // another class there.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansListFragment.LoansAdapter.StapleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any second unbind call fails the null check
    // above and throws.
    this.target = null;

    target.imgIcon = null;
    target.ivHot = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.tvApply = null;
    target.tvMoney = null;
    target.tvEdu = null;
    target.tvCycle = null;
    target.tvRate = null;
    target.llItem = null;
  }
}
