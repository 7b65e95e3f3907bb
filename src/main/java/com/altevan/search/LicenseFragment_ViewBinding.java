/*
 * Looks up the licence list screen's toolbar, list, search field and clear icon in the inflated
 * root, and sends clicks on three views to the fragment's clear(), add() and delete(). Binding
 * needs the inflated layout. unbind() reverses it a single time, nulling the fragment's fields and
 * removing every listener it set.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.search.uikit.IconView;

/**
 * Binds the licence list's views and routes the add, delete and clear views to add(), delete()
 * and clear().
 */
public class LicenseFragment_ViewBinding implements Unbinder {
  private LicenseFragment target;

  private View icnAddView;

  private View icnDelView;

  private View icnClearView;

  @UiThread
  public LicenseFragment_ViewBinding(final LicenseFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw here, not on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLicense = Utils.findRequiredViewAsType(source, R.id.rv_license, "field 'rvLicense'", RecyclerView.class);
    target.et_license_search = Utils.findRequiredViewAsType(source, R.id.et_license_search, "field 'et_license_search'", EditText.class);
    // The clear icon is looked up once, then cast into the fragment's field and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.icn_clear, "field 'icn_clear' and method 'clear'");
    target.icn_clear = Utils.castView(view, R.id.icn_clear, "field 'icn_clear'", IconView.class);
    icnClearView = view;
    // Debounced: a second click that lands before the first is re-enabled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // icn_add and icn_del are held only by this binding, which lets unbind() detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.icn_add, "method 'add'");
    icnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.icn_del, "method 'delete'");
    icnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseFragment target = this.target;
    // Clearing target first makes a repeated unbind() throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvLicense = null;
    target.et_license_search = null;
    target.icn_clear = null;

    icnClearView.setOnClickListener(null);
    icnClearView = null;
    icnAddView.setOnClickListener(null);
    icnAddView = null;
    icnDelView.setOnClickListener(null);
    icnDelView = null;
  }
}
