/*
 * Connects QuotaShowActivity's annotated fields and its click handler to views in its window. The
 * constructor finds each view by id and fails with the field or method name if one is missing.
 * unbind undoes each of those steps and can run only once, because it clears target on the first
 * call.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.NumberRunningTextView;

public class QuotaShowActivity_ViewBinding implements Unbinder {
  private QuotaShowActivity target;

  private View tvNextView;

  public QuotaShowActivity_ViewBinding(QuotaShowActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuotaShowActivity_ViewBinding(final QuotaShowActivity target, View source) {
    this.target = target;

    View view;
    target.blockHead = Utils.findRequiredView(source, R.id.block_head, "field 'blockHead'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", NumberRunningTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // The debouncing listener ignores repeat taps that arrive before the current one is handled,
    // so a double tap does not send the progress request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QuotaShowActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockHead = null;
    target.tvAccount = null;

    // Removing the listener matters because the anonymous listener holds a reference to the
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
