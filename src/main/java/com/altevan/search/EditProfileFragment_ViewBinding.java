/*
 * Connects EditProfileFragment's fields to the views of an inflated layout and routes four clicks
 * to their handlers: cancel to move_back, update to update_profile, the avatar to select_profile
 * and the cover to select_background. The constructor does every lookup at once and fails if a
 * required view is missing. unbind undoes the work by clearing the fragment's view fields and each
 * click listener, and it may run only once.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners.
   * view2131296558 holds tv_cancel, view2131296622 tv_update_profile, view2131296390 iv_profile
   * and view2131296386 iv_background.
   */
  private View view2131296558;

  private View view2131296622;

  private View view2131296386;

  private View view2131296390;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, citing the given description, if the id is not in the layout;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'move_back'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131296558 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.move_back();
      }
    });
    // Plain fields are found and cast in one step and get no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_profile_fname = Utils.findRequiredViewAsType(source, R.id.tv_profile_fname, "field 'tv_profile_fname'", EditText.class);
    target.tv_profile_lname = Utils.findRequiredViewAsType(source, R.id.tv_profile_lname, "field 'tv_profile_lname'", EditText.class);
    target.tv_profile_id = Utils.findRequiredViewAsType(source, R.id.tv_profile_id, "field 'tv_profile_id'", EditText.class);
    target.tv_profile_email_id = Utils.findRequiredViewAsType(source, R.id.tv_profile_email_id, "field 'tv_profile_email_id'", EditText.class);
    target.tv_profile_phone = Utils.findRequiredViewAsType(source, R.id.tv_profile_phone, "field 'tv_profile_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_update_profile, "field 'tv_update_profile' and method 'update_profile'");
    target.tv_update_profile = Utils.castView(view, R.id.tv_update_profile, "field 'tv_update_profile'", TextView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'select_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'ivBackground' and method 'select_background'");
    target.ivBackground = Utils.castView(view, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_background();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.toolbar = null;
    target.tv_profile_fname = null;
    target.tv_profile_lname = null;
    target.tv_profile_id = null;
    target.tv_profile_email_id = null;
    target.tv_profile_phone = null;
    target.tv_update_profile = null;
    target.iv_profile = null;
    target.ivBackground = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
