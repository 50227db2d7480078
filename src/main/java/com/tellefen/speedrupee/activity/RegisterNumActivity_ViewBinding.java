/*
 * Binds RegisterNumActivity's four input fields, its agreement checkbox and three clickable views
 * by id. Every click goes to the activity's single onViewClicked, which tells the views apart by
 * id. The three click views are kept in fields only so that unbind can detach their listeners.
 * unbind then clears the activity's fields and these references, and it may run only once.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.ClearEdittext;
import com.tellefen.speedrupee.view.PasswordEditText;
import com.tellefen.speedrupee.view.TimeButton;

public class RegisterNumActivity_ViewBinding implements Unbinder {
  private RegisterNumActivity target;

  private View cbAgreementView;

  private View loginAgreementView;

  private View registerButtonView;

  public RegisterNumActivity_ViewBinding(RegisterNumActivity target) {
    // The decor view is the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNumActivity_ViewBinding(final RegisterNumActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEdittext.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tbVerifyCode = Utils.findRequiredViewAsType(source, R.id.tb_verify_code, "field 'tbVerifyCode'", TimeButton.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    // The checkbox is both a field and a click source, so it is looked up once as a plain View and
    // then cast, and that one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    // castView fails with the field name if the view with this id is not a CheckBox.
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; passing it on lets the activity's switch on getId pick
        // the right branch.
        target.onViewClicked(p0);
      }
    });
    // The agreement text is only a click source and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onViewClicked'");
    loginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button is also only a click source; its handler leads to register() through the
    // same switch.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterNumActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds views after unbind, so any later
    // access to them sees null.
    target.etPhone = null;
    target.etCode = null;
    target.tbVerifyCode = null;
    target.etPassword = null;
    target.cbAgreement = null;

    // Each listener is detached because the anonymous listeners capture the activity.
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
    loginAgreementView.setOnClickListener(null);
    loginAgreementView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
