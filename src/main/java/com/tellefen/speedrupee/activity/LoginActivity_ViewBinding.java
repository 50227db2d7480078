/*
 * Binds LoginActivity's input fields, layouts, checkbox and buttons to views under a source view,
 * and wires tv_login, tv_register and tv_code_login to the shared onViewClicked. Each clickable
 * view is kept in its own field so that unbind can detach its listener after the activity fields
 * are nulled. The decor-view constructor needs the activity's layout to be set already. A missing
 * id or a wrong view type makes the lookup fail while binding.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.view.PasswordEditText;
import com.tellefen.speedrupee.view.TimeButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These three fields exist only so unbind can remove the listeners. tv_code_login has no
   * matching activity field.
   */
  private View loginClickView;

  private View registerClickView;

  private View codeLoginClickView;

  public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tbCode = Utils.findRequiredViewAsType(source, R.id.tb_code, "field 'tbCode'", TimeButton.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    // The found view becomes the tvLogin field and gets a listener that passes the tapped view on,
    // so onViewClicked can branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    // Each debouncing listener drops rapid repeat taps, so a quick double tap sends only one
    // login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPasswordLoginTip = Utils.findRequiredViewAsType(source, R.id.ll_password_login_tip, "field 'llPasswordLoginTip'", LinearLayout.class);
    // codeLine is bound as a plain View, so no cast is done.
    target.codeLine = Utils.findRequiredView(source, R.id.code_line, "field 'codeLine'");
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // Only the click is bound here, because the activity declares no field for this id.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    codeLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ll_pwd = null;
    target.etPwd = null;
    target.etCode = null;
    target.tbCode = null;
    target.llCode = null;
    target.tvLogin = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.llPasswordLoginTip = null;
    target.codeLine = null;
    target.cbAgreement = null;

    // Each stored view has its listener removed so the anonymous listeners no longer hold the
    // activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    codeLoginClickView.setOnClickListener(null);
    codeLoginClickView = null;
  }
}
