/*
 * ButterKnife binding for AboutMeActivity. The constructor finds the version TextView and the five
 * block views inside a source view, keeps references to them, and wires each block through a
 * debouncing listener to target.onViewClicked. unbind reverses this by clearing the activity field
 * and every listener. unbind may run only once; a second call throws.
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

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  /**
   * Each block view is kept in its own field only so that unbind can detach its listener later.
   */
  private View view7f070055;

  private View view7f070056;

  private View view7f070057;

  private View view7f070058;

  private View view7f070059;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The activity form binds against the window's decor view, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field it was binding.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.block1, "method 'onViewClicked'");
    view7f070055 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the page
    // once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block2, "method 'onViewClicked'");
    view7f070056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block3, "method 'onViewClicked'");
    view7f070057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block4, "method 'onViewClicked'");
    view7f070058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block5, "method 'onViewClicked'");
    view7f070059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A null target marks a binding that is already cleared. target is nulled right after this
    // check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    // Removing each listener also drops the anonymous listener's reference to the activity.
    view7f070055.setOnClickListener(null);
    view7f070055 = null;
    view7f070056.setOnClickListener(null);
    view7f070056 = null;
    view7f070057.setOnClickListener(null);
    view7f070057 = null;
    view7f070058.setOnClickListener(null);
    view7f070058 = null;
    view7f070059.setOnClickListener(null);
    view7f070059 = null;
  }
}
