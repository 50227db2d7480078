/*
 * Binds PersonalInformationSubmitAcitvity's seven annotated fields and its next button to views
 * found under a source view. The button's debounced listener calls the no-argument onViewClicked,
 * ignoring the clicked view, and unbind clears the fields and the listener.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class PersonalInformationSubmitAcitvity_ViewBinding implements Unbinder {
  private PersonalInformationSubmitAcitvity target;

  private View tvNextView;

  @UiThread
  public PersonalInformationSubmitAcitvity_ViewBinding(
      PersonalInformationSubmitAcitvity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationSubmitAcitvity_ViewBinding(
      final PersonalInformationSubmitAcitvity target, View source) {
    this.target = target;

    View view;
    target.blockHead = Utils.findRequiredView(source, R.id.block_head, "field 'blockHead'");
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    // Debouncing drops a second tap arriving before the first is released, so ClickContinue is not
    // triggered twice.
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
    PersonalInformationSubmitAcitvity target = this.target;
    // Throws on a repeated unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockHead = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.etName = null;
    target.etNum = null;
    target.etCode = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
