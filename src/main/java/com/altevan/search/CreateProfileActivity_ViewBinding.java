/*
 * Connects the activity's view fields to views found by id under a source view, by default the
 * window's decor view, and hooks the two image views to select_profile and select_background. The
 * two extra view fields keep those clickable views so that unbind can detach their listeners;
 * unbind also nulls every bound field.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateProfileActivity_ViewBinding implements Unbinder {
  private CreateProfileActivity target;

  private View view2131296390;

  private View view2131296386;

  @UiThread
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProfileActivity_ViewBinding(final CreateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // fails at bind time instead of later.
    target.et_fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'et_fname'", EditText.class);
    target.et_lname = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'et_lname'", EditText.class);
    target.et_national_id = Utils.findRequiredViewAsType(source, R.id.et_national_id, "field 'et_national_id'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'select_profile'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    view2131296390 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_profile();
      }
    });
    target.layout_profile_pic = Utils.findRequiredViewAsType(source, R.id.layout_profile_pic, "field 'layout_profile_pic'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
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
    CreateProfileActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_fname = null;
    target.et_lname = null;
    target.et_national_id = null;
    target.et_email = null;
    target.et_phone = null;
    target.iv_profile = null;
    target.layout_profile_pic = null;
    target.tv_next = null;
    target.ivBackground = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
