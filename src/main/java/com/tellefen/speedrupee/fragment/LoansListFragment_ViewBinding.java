/*
 * Binds the fragment's nine views by id and routes clicks on the apply text and the banner image
 * to onViewClicked. Those two views are kept in fields, so unbind can remove their click listeners
 * after nulling every bound field. unbind may run only once, since a second call throws.
 */
package com.tellefen.speedrupee.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LoansListFragment_ViewBinding implements Unbinder {
  private LoansListFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the apply text.
   */
  private View view7f070204;

  private View view7f0700ce;

  @UiThread
  public LoansListFragment_ViewBinding(final LoansListFragment target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvNtofy = Utils.findRequiredViewAsType(source, R.id.tv_ntofy, "field 'tvNtofy'", VerticalTextview.class);
    target.tvAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tvAccountValue'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_apply_now, "field 'tvApplyNow' and method 'onViewClicked'");
    target.tvApplyNow = Utils.castView(view, R.id.tv_apply_now, "field 'tvApplyNow'", TextView.class);
    view7f070204 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_not_vi_banner, "field 'homeNotViBanner' and method 'onViewClicked'");
    target.homeNotViBanner = Utils.castView(view, R.id.home_not_vi_banner, "field 'homeNotViBanner'", ImageView.class);
    view7f0700ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewNotVip = Utils.findRequiredViewAsType(source, R.id.view_not_vip, "field 'viewNotVip'", NestedScrollView.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.view_vip, "field 'viewVip'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any second unbind call throws from the check above.
    this.target = null;

    target.rvView = null;
    target.refresh = null;
    target.tvNtofy = null;
    target.tvAccountValue = null;
    target.tvApplyNow = null;
    target.homeNotViBanner = null;
    target.viewNotVip = null;
    target.viewVip = null;
    target.banner = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    view7f070204.setOnClickListener(null);
    view7f070204 = null;
    view7f0700ce.setOnClickListener(null);
    view7f0700ce = null;
  }
}
