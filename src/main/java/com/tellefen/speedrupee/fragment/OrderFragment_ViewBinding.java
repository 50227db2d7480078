/*
 * Connects OrderFragment to its layout: it finds each required view by id, stores it in the
 * fragment's fields, and routes clicks on both tab labels to onViewClicked. The label views are
 * also held in view7f070223 and view7f07020b, so unbind can remove their click listeners after
 * clearing the fragment's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.tellefen.speedrupee.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View view7f070223;

  private View view7f07020b;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView, so a layout mismatch fails during binding.
    view = Utils.findRequiredView(source, R.id.tv_incomplete, "field 'tvIncomplete' and method 'onViewClicked'");
    target.tvIncomplete = Utils.castView(view, R.id.tv_incomplete, "field 'tvIncomplete'", TextView.class);
    view7f070223 = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap fires onViewClicked once; each label passes its own view so the fragment can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRedIncomplete = Utils.findRequiredView(source, R.id.view_red_incomplete, "field 'viewRedIncomplete'");
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    view7f07020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRedComplete = Utils.findRequiredView(source, R.id.view_red_complete, "field 'viewRedComplete'");
    target.rcIncomplete = Utils.findRequiredViewAsType(source, R.id.rc_incomplete, "field 'rcIncomplete'", RecyclerView.class);
    target.rcComplete = Utils.findRequiredViewAsType(source, R.id.rc_complete, "field 'rcComplete'", RecyclerView.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    target.blockEmpty = Utils.findRequiredView(source, R.id.block_empty, "field 'blockEmpty'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncomplete = null;
    target.viewRedIncomplete = null;
    target.tvComplete = null;
    target.viewRedComplete = null;
    target.rcIncomplete = null;
    target.rcComplete = null;
    target.groupEmpty = null;
    target.blockEmpty = null;
    target.refresh = null;

    // Removing the listeners stops clicks from reaching onViewClicked once the fragment's view
    // fields are null.
    view7f070223.setOnClickListener(null);
    view7f070223 = null;
    view7f07020b.setOnClickListener(null);
    view7f07020b = null;
  }
}
