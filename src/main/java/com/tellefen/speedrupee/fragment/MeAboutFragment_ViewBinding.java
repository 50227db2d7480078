/*
 * Looks up each view MeAboutFragment needs in the inflated layout and stores it in the matching
 * fragment field; unbind sets those fields back to null.
 */
package com.tellefen.speedrupee.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class MeAboutFragment_ViewBinding implements Unbinder {
  private MeAboutFragment target;

  public MeAboutFragment_ViewBinding(MeAboutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout that drops a view fails at bind time.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    target.tvAboutus = Utils.findRequiredViewAsType(source, R.id.tv_aboutus, "field 'tvAboutus'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    MeAboutFragment target = this.target;
    // Target is nulled on the first call, so any later unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvFeedback = null;
    target.tvCache = null;
    target.tvDec = null;
    target.rlClear = null;
    target.tvAboutus = null;
    target.tvLogout = null;
  }
}
