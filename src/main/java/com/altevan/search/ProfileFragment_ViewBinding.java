/*
 * Connects the profile screen's five text fields, toolbar and two image views to the fragment's
 * fields, and sends clicks on the edit view to edit(). Binding must follow layout inflation.
 * unbind() reverses it once, clearing the fragment's fields and the edit view's listener.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the profile's fields and photos, and routes the edit view to edit().
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View ivEditView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Any of these ids missing from the layout, or bound to another view class, makes the lookup
    // throw.
    target.et_fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'et_fname'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_lname = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'et_lname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_national_id = Utils.findRequiredViewAsType(source, R.id.et_national_id, "field 'et_national_id'", EditText.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    // iv_edit has no fragment field; this binding keeps it so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'edit'");
    ivEditView = view;
    // A double tap runs edit() once, because the debouncing listener drops the second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A repeated unbind() throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_fname = null;
    target.toolbar = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_phone = null;
    target.et_national_id = null;
    target.ivBackground = null;
    target.ivProfile = null;

    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
