/*
 * Wires MainFragment's toolbar field and five clickable layouts to an inflated view, and later
 * undoes that wiring. Each layout gets a DebouncingOnClickListener, which drops repeated clicks in
 * quick succession and forwards a click to chasis, alerts, license, help or notif. The views are
 * kept in fields so that unbind can remove their listeners. unbind clears the toolbar and the
 * listeners and may run only once per binding.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view2131296415;

  private View view2131296414;

  private View view2131296417;

  private View view2131296416;

  private View view2131296418;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field or method, if an id is missing from source.
    // The layout must therefore hold all six ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layout_main_chasis, "method 'chasis'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chasis();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_alerts, "method 'alerts'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alerts();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_license, "method 'license'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_main_help, "method 'help'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notif, "method 'notif'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notif();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listeners stops clicks from reaching a fragment that is no longer bound.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
