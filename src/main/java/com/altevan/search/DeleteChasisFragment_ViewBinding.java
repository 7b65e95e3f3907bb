/*
 * Connects the chassis deletion screen to DeleteChasisFragment. It finds the RecyclerView by id
 * and sets click listeners that call cancel() and done(). Both button views are kept so unbind can
 * later detach their listeners. unbind clears everything once and throws if it is called again.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteChasisFragment_ViewBinding implements Unbinder {
  private DeleteChasisFragment target;

  private View ivCancelView;

  private View iconDoneView;

  @UiThread
  public DeleteChasisFragment_ViewBinding(final DeleteChasisFragment target, View source) {
    this.target = target;

    target.rvChasis = Utils.findRequiredViewAsType(source, R.id.rv_chasis, "field 'rvChasis'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    ivCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap calls the method once.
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
    DeleteChasisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChasis = null;

    // Removing the listeners breaks the link from the button views back to the fragment, so they
    // no longer call into it.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    iconDoneView.setOnClickListener(null);
    iconDoneView = null;
  }
}
