/*
 * Connects FeedbacksActivity's content input, character-count label and submit button to views
 * found under a source view, and clears them again on unbind. The one-argument constructor
 * searches the activity's decor view, so it has to run after the layout is set.
 */
package com.tellefen.speedrupee.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellefen.speedrupee.R;

public class FeedbacksActivity_ViewBinding implements Unbinder {
  private FeedbacksActivity target;

  public FeedbacksActivity_ViewBinding(FeedbacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbacksActivity_ViewBinding(FeedbacksActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbacksActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCount = null;
    target.btnSubmit = null;
  }
}
