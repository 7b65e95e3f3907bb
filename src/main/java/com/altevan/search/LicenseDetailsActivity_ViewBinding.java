/*
 * Assigns the activity's 22 bound views from its layout and clears them again. The one-argument
 * constructor uses the window's decor view as the root; the two-argument constructor finds each id
 * under the root and writes the view straight into the activity's package-visible fields. unbind
 * sets those same fields to null. unbind can run only once, and after it every bound view field on
 * the activity is null.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LicenseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private LicenseDetailsActivity target;

  @UiThread
  public LicenseDetailsActivity_ViewBinding(LicenseDetailsActivity target) {
    // The decor view is the root of the whole window, so ids set by setContentView are found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseDetailsActivity_ViewBinding(LicenseDetailsActivity target, View source) {
    this.target = target;

    // The five markers are bound as plain Views, because only their background colour is changed;
    // findRequiredView fails when the id is missing.
    target.view_license_1 = Utils.findRequiredView(source, R.id.view_license_1, "field 'view_license_1'");
    target.view_license_2 = Utils.findRequiredView(source, R.id.view_license_2, "field 'view_license_2'");
    target.view_license_3 = Utils.findRequiredView(source, R.id.view_license_3, "field 'view_license_3'");
    target.view_license_4 = Utils.findRequiredView(source, R.id.view_license_4, "field 'view_license_4'");
    target.view_license_5 = Utils.findRequiredView(source, R.id.view_license_5, "field 'view_license_5'");
    // findRequiredViewAsType also checks that the view is a TextView, and the binding fails if it
    // is a different type.
    target.tv_license_f_name = Utils.findRequiredViewAsType(source, R.id.tv_license_f_name, "field 'tv_license_f_name'", TextView.class);
    target.tv_license_l_name = Utils.findRequiredViewAsType(source, R.id.tv_license_l_name, "field 'tv_license_l_name'", TextView.class);
    target.tv_license_category = Utils.findRequiredViewAsType(source, R.id.tv_license_category, "field 'tv_license_category'", TextView.class);
    target.tv_license_language = Utils.findRequiredViewAsType(source, R.id.tv_license_language, "field 'tv_license_language'", TextView.class);
    target.tv_license_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_license_date_2, "field 'tv_license_date_2'", TextView.class);
    target.tv_license_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_license_date_3, "field 'tv_license_date_3'", TextView.class);
    target.tv_license_date_4 = Utils.findRequiredViewAsType(source, R.id.tv_license_date_4, "field 'tv_license_date_4'", TextView.class);
    target.tv_license_date_5 = Utils.findRequiredViewAsType(source, R.id.tv_license_date_5, "field 'tv_license_date_5'", TextView.class);
    target.tv_license_date_6 = Utils.findRequiredViewAsType(source, R.id.tv_license_date_6, "field 'tv_license_date_6'", TextView.class);
    target.tv_license_location_3 = Utils.findRequiredViewAsType(source, R.id.tv_license_location_3, "field 'tv_license_location_3'", TextView.class);
    target.tv_license_location_4 = Utils.findRequiredViewAsType(source, R.id.tv_license_location_4, "field 'tv_license_location_4'", TextView.class);
    target.tv_license_score_4 = Utils.findRequiredViewAsType(source, R.id.tv_license_score_4, "field 'tv_license_score_4'", TextView.class);
    target.tv_license_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_license_time_2, "field 'tv_license_time_2'", TextView.class);
    target.tv_license_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_license_time_3, "field 'tv_license_time_3'", TextView.class);
    target.tv_license_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_license_time_4, "field 'tv_license_time_4'", TextView.class);
    target.tv_license_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_license_time_5, "field 'tv_license_time_5'", TextView.class);
    target.tv_license_time_6 = Utils.findRequiredViewAsType(source, R.id.tv_license_time_6, "field 'tv_license_time_6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the views are still nulled through the
    // local.
    LicenseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views means a failure part way through still counts as
    // unbound.
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.view_license_1 = null;
    target.view_license_2 = null;
    target.view_license_3 = null;
    target.view_license_4 = null;
    target.view_license_5 = null;
    target.tv_license_f_name = null;
    target.tv_license_l_name = null;
    target.tv_license_category = null;
    target.tv_license_language = null;
    target.tv_license_date_2 = null;
    target.tv_license_date_3 = null;
    target.tv_license_date_4 = null;
    target.tv_license_date_5 = null;
    target.tv_license_date_6 = null;
    target.tv_license_location_3 = null;
    target.tv_license_location_4 = null;
    target.tv_license_score_4 = null;
    target.tv_license_time_2 = null;
    target.tv_license_time_3 = null;
    target.tv_license_time_4 = null;
    target.tv_license_time_5 = null;
    target.tv_license_time_6 = null;
  }
}
