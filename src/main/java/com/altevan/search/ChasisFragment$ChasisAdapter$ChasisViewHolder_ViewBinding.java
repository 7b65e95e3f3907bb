/*
 * Binds the chassis number text of one list row to its holder's tvChasisNumber field, and sets
 * that field to null again on unbind. The lookup is required, so a row layout without
 * tv_chasis_number fails when the holder is created.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChasisFragment$ChasisAdapter$ChasisViewHolder_ViewBinding implements Unbinder {
  private ChasisFragment.ChasisAdapter.ChasisViewHolder target;

  @UiThread
  public ChasisFragment$ChasisAdapter$ChasisViewHolder_ViewBinding(ChasisFragment.ChasisAdapter.ChasisViewHolder target,
      View source) {
    this.target = target;

    target.tvChasisNumber = Utils.findRequiredViewAsType(source, R.id.tv_chasis_number, "field 'tvChasisNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChasisFragment.ChasisAdapter.ChasisViewHolder target = this.target;
    // Clearing target first makes any second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChasisNumber = null;
  }
}
