/*
 * Connects AlertsActivity's two view fields and its cancel handler to views in a layout, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the source;
 * each view is looked up as required, and clicks on the cancel view go through a debouncing
 * listener to target.cancel(). unbind clears the fields and the click listener, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.altevan.search.AlertActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.search.R;

public class AlertsActivity_ViewBinding implements Unbinder {
  private AlertsActivity target;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131296387;

  @UiThread
  public AlertsActivity_ViewBinding(AlertsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertsActivity_ViewBinding(final AlertsActivity target, View source) {
    this.target = target;

    View view;
    target.elRegions = Utils.findRequiredViewAsType(source, R.id.el_region, "field 'elRegions'", ExpandableListView.class);
    target.tv_cities_selected = Utils.findRequiredViewAsType(source, R.id.tv_cities_selected, "field 'tv_cities_selected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elRegions = null;
    target.tv_cities_selected = null;

    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
