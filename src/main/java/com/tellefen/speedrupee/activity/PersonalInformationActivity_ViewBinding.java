/*
 * Binds PersonalInformationActivity's annotated fields and click handler to views found under a
 * source view, and undoes both in unbind. Ten fields are assigned by id, and three clickable views
 * share one debounced listener path into onViewClicked, which switches on the view id. The
 * clickable views are kept in fields so unbind can detach their listeners.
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

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View blockGenderView;
  private View blockEducationView;
  private View tvNextView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // With no source given, lookups start from the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is absent from the layout; the AsType
    // variant also checks the class.
    target.blockHead = Utils.findRequiredView(source, R.id.block_head, "field 'blockHead'");
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvEducationVaule = Utils.findRequiredViewAsType(source, R.id.tv_education_vaule, "field 'tvEducationVaule'", TextView.class);
    target.tvGenderVaule = Utils.findRequiredViewAsType(source, R.id.tv_gender_vaule, "field 'tvGenderVaule'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.edAge = Utils.findRequiredViewAsType(source, R.id.ed_age, "field 'edAge'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.block_gender, "method 'onViewClicked'");
    blockGenderView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, which keeps a double tap from opening two dialogs or sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_education, "method 'onViewClicked'");
    blockEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockHead = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvEducationVaule = null;
    target.tvGenderVaule = null;
    target.etName = null;
    target.edAge = null;
    target.etAddress = null;
    target.etDetailAddress = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // classes.
    blockGenderView.setOnClickListener(null);
    blockGenderView = null;
    blockEducationView.setOnClickListener(null);
    blockEducationView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
