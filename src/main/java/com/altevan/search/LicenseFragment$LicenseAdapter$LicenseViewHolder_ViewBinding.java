/*
 * Connects a license row holder to its views. The constructor looks up the required text view in
 * the row and stores it in the holder, and unbind clears that field and the held target.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LicenseFragment$LicenseAdapter$LicenseViewHolder_ViewBinding implements Unbinder {
  private LicenseFragment.LicenseAdapter.LicenseViewHolder target;

  @UiThread
  public LicenseFragment$LicenseAdapter$LicenseViewHolder_ViewBinding(LicenseFragment.LicenseAdapter.LicenseViewHolder target, View source) {
    this.target = target;

    target.tvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.tv_license_number, "field 'tvLicenseNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseFragment.LicenseAdapter.LicenseViewHolder target = this.target;
    // Clearing target first makes a second unbind throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLicenseNumber = null;
  }
}
