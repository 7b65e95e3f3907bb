/*
 * Copies the two views of one chassis-deletion row into a view holder, and later releases them.
 * The constructor finds each view by id in the row and casts it to the field's type; it fails at
 * once if a view is absent. unbind drops both references and may run only once.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeleteChasisFragment$ChasisAdapter$ChasisViewHolder_ViewBinding implements Unbinder {
  private DeleteChasisFragment.ChasisAdapter.ChasisViewHolder target;

  @UiThread
  public DeleteChasisFragment$ChasisAdapter$ChasisViewHolder_ViewBinding(
      DeleteChasisFragment.ChasisAdapter.ChasisViewHolder target, View source) {
    this.target = target;

    target.tvChasisNumber = Utils.findRequiredViewAsType(source, R.id.tv_chasis_number, "field 'tvChasisNumber'", TextView.class);
    target.checkbox_chasis_delete = Utils.findRequiredViewAsType(source, R.id.checkbox_chasis_delete, "field 'checkbox_chasis_delete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteChasisFragment.ChasisAdapter.ChasisViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChasisNumber = null;
    target.checkbox_chasis_delete = null;
  }
}
