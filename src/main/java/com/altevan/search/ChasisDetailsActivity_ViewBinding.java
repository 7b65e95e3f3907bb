/*
 * Binds the views of ChasisDetailsActivity by looking each one up by resource id and storing it in
 * the activity's own fields, and links the cancel image to the activity's cancel method. The
 * one-argument constructor searches the window's decor view, so it only finds the ids once the
 * activity's content view is set. unbind undoes all of this: it nulls every field the constructor
 * assigned and removes the click listener. A second unbind throws instead of running again. Both
 * entry points are marked for the UI thread.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChasisDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is set to null there, and that is how a
   * repeated unbind is detected.
   */
  private ChasisDetailsActivity target;

  /**
   * Own reference to the cancel view, so unbind can still remove its listener after
   * target.iv_cancel has been set to null.
   */
  private View iv_cancel_view;

  @UiThread
  public ChasisDetailsActivity_ViewBinding(ChasisDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChasisDetailsActivity_ViewBinding(final ChasisDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is "required", so a missing id or a view of another type fails here, with the
    // quoted text naming the field. The order below is eleven step rows (0 to 10), then eleven
    // date texts, then eleven step icons.
    target.ll_step_0 = Utils.findRequiredViewAsType(source, R.id.ll_step_0, "field 'll_step_0'", LinearLayout.class);
    target.ll_step_1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'll_step_1'", LinearLayout.class);
    target.ll_step_2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'll_step_2'", LinearLayout.class);
    target.ll_step_3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'll_step_3'", LinearLayout.class);
    target.ll_step_4 = Utils.findRequiredViewAsType(source, R.id.ll_step_4, "field 'll_step_4'", LinearLayout.class);
    target.ll_step_5 = Utils.findRequiredViewAsType(source, R.id.ll_step_5, "field 'll_step_5'", LinearLayout.class);
    target.ll_step_6 = Utils.findRequiredViewAsType(source, R.id.ll_step_6, "field 'll_step_6'", LinearLayout.class);
    target.ll_step_7 = Utils.findRequiredViewAsType(source, R.id.ll_step_7, "field 'll_step_7'", LinearLayout.class);
    target.ll_step_8 = Utils.findRequiredViewAsType(source, R.id.ll_step_8, "field 'll_step_8'", LinearLayout.class);
    target.ll_step_9 = Utils.findRequiredViewAsType(source, R.id.ll_step_9, "field 'll_step_9'", LinearLayout.class);
    target.ll_step_10 = Utils.findRequiredViewAsType(source, R.id.ll_step_10, "field 'll_step_10'", LinearLayout.class);
    target.tv_date_0 = Utils.findRequiredViewAsType(source, R.id.tv_date_0, "field 'tv_date_0'", TextView.class);
    target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
    target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
    target.tv_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tv_date_3'", TextView.class);
    target.tv_date_4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tv_date_4'", TextView.class);
    target.tv_date_5 = Utils.findRequiredViewAsType(source, R.id.tv_date_5, "field 'tv_date_5'", TextView.class);
    target.tv_date_6 = Utils.findRequiredViewAsType(source, R.id.tv_date_6, "field 'tv_date_6'", TextView.class);
    target.tv_date_7 = Utils.findRequiredViewAsType(source, R.id.tv_date_7, "field 'tv_date_7'", TextView.class);
    target.tv_date_8 = Utils.findRequiredViewAsType(source, R.id.tv_date_8, "field 'tv_date_8'", TextView.class);
    target.tv_date_9 = Utils.findRequiredViewAsType(source, R.id.tv_date_9, "field 'tv_date_9'", TextView.class);
    target.tv_date_10 = Utils.findRequiredViewAsType(source, R.id.tv_date_10, "field 'tv_date_10'", TextView.class);
    target.iv_step_0 = Utils.findRequiredViewAsType(source, R.id.iv_step_0, "field 'iv_step_0'", ImageView.class);
    target.iv_step_1 = Utils.findRequiredViewAsType(source, R.id.iv_step_1, "field 'iv_step_1'", ImageView.class);
    target.iv_step_2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'iv_step_2'", ImageView.class);
    target.iv_step_3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'iv_step_3'", ImageView.class);
    target.iv_step_4 = Utils.findRequiredViewAsType(source, R.id.iv_step_4, "field 'iv_step_4'", ImageView.class);
    target.iv_step_5 = Utils.findRequiredViewAsType(source, R.id.iv_step_5, "field 'iv_step_5'", ImageView.class);
    target.iv_step_6 = Utils.findRequiredViewAsType(source, R.id.iv_step_6, "field 'iv_step_6'", ImageView.class);
    target.iv_step_7 = Utils.findRequiredViewAsType(source, R.id.iv_step_7, "field 'iv_step_7'", ImageView.class);
    target.iv_step_8 = Utils.findRequiredViewAsType(source, R.id.iv_step_8, "field 'iv_step_8'", ImageView.class);
    target.iv_step_9 = Utils.findRequiredViewAsType(source, R.id.iv_step_9, "field 'iv_step_9'", ImageView.class);
    target.iv_step_10 = Utils.findRequiredViewAsType(source, R.id.iv_step_10, "field 'iv_step_10'", ImageView.class);
    // The three chassis summary texts, which are looked up in the same required way.
    target.tv_chasis_number = Utils.findRequiredViewAsType(source, R.id.tv_chasis_number, "field 'tv_chasis_number'", TextView.class);
    target.tv_chasis_model_number = Utils.findRequiredViewAsType(source, R.id.tv_chasis_model_number, "field 'tv_chasis_model_number'", TextView.class);
    target.tv_chasis_make = Utils.findRequiredViewAsType(source, R.id.tv_chasis_make, "field 'tv_chasis_make'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both the field and method 'cancel'.
    View view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'cancel'");
    // castView only checks the type of the view already found above; it does not search again.
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    iv_cancel_view = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so a quick double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // These texts, with suffixes 4, 5 and 8, are bound one by one, like the others.
    target.tv_direction_4 = Utils.findRequiredViewAsType(source, R.id.tv_direction_4, "field 'tv_direction_4'", TextView.class);
    target.tv_assurance_5 = Utils.findRequiredViewAsType(source, R.id.tv_assurance_5, "field 'tv_assurance_5'", TextView.class);
    target.tv_num_immatriculation_8 = Utils.findRequiredViewAsType(source, R.id.tv_num_immatriculation_8, "field 'tv_num_immatriculation_8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work is done. Any later
    // unbind then throws at the check below and never touches the activity again.
    ChasisDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null, so the activity keeps no views after
    // unbind.
    target.ll_step_0 = null;
    target.ll_step_1 = null;
    target.ll_step_2 = null;
    target.ll_step_3 = null;
    target.ll_step_4 = null;
    target.ll_step_5 = null;
    target.ll_step_6 = null;
    target.ll_step_7 = null;
    target.ll_step_8 = null;
    target.ll_step_9 = null;
    target.ll_step_10 = null;
    target.tv_date_0 = null;
    target.tv_date_1 = null;
    target.tv_date_2 = null;
    target.tv_date_3 = null;
    target.tv_date_4 = null;
    target.tv_date_5 = null;
    target.tv_date_6 = null;
    target.tv_date_7 = null;
    target.tv_date_8 = null;
    target.tv_date_9 = null;
    target.tv_date_10 = null;
    target.iv_step_0 = null;
    target.iv_step_1 = null;
    target.iv_step_2 = null;
    target.iv_step_3 = null;
    target.iv_step_4 = null;
    target.iv_step_5 = null;
    target.iv_step_6 = null;
    target.iv_step_7 = null;
    target.iv_step_8 = null;
    target.iv_step_9 = null;
    target.iv_step_10 = null;
    target.tv_chasis_number = null;
    target.tv_chasis_model_number = null;
    target.tv_chasis_make = null;
    target.iv_cancel = null;
    target.tv_direction_4 = null;
    target.tv_assurance_5 = null;
    target.tv_num_immatriculation_8 = null;

    // The listener is removed through the saved reference, because target.iv_cancel is already
    // null by this point.
    iv_cancel_view.setOnClickListener(null);
    iv_cancel_view = null;
  }
}
