/*
 * Connects the license deletion screen to DeleteLicenseFragment. It finds the RecyclerView by id
 * and gives the cancel and done buttons click listeners that call the fragment's methods. Both
 * button views are kept so unbind can remove those listeners. unbind clears everything once and
 * throws if it is called again.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteLicenseFragment_ViewBinding implements Unbinder {
  private DeleteLicenseFragment target;

  private View ivCancelView;

  private View iconDoneView;

  @UiThread
  public DeleteLicenseFragment_ViewBinding(final DeleteLicenseFragment target, View source) {
    this.target = target;

    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rv_license, "field 'rvLicense'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    ivCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_done, "method 'done'");
    iconDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLicense = null;

    // Removing the listeners breaks the link from the buttons back to the fragment, so they no
    // longer call into it.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    iconDoneView.setOnClickListener(null);
    iconDoneView = null;
  }
}
