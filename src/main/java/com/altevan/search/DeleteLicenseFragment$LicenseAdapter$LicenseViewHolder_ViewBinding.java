/*
 * Copies the license number text and delete checkbox of one license row into a view holder, and
 * later releases them. The constructor finds each view by id in the row and casts it to the
 * field's type, failing at once if one is absent. unbind clears both fields and may run only once.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeleteLicenseFragment$LicenseAdapter$LicenseViewHolder_ViewBinding implements Unbinder {
  private DeleteLicenseFragment.LicenseAdapter.LicenseViewHolder target;

  @UiThread
  public DeleteLicenseFragment$LicenseAdapter$LicenseViewHolder_ViewBinding(
      DeleteLicenseFragment.LicenseAdapter.LicenseViewHolder target, View source) {
    this.target = target;

    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", TextView.class);
    target.checkBox_license_delete = Utils.findRequiredViewAsType(source, R.id.checkbox_license_delete, "field 'checkBox_license_delete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteLicenseFragment.LicenseAdapter.LicenseViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLicenseNumber = null;
    target.checkBox_license_delete = null;
  }
}
