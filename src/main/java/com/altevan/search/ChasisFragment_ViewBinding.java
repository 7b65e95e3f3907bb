/*
 * Looks up the vehicle list screen's required views in the inflated root, stores them in the
 * fragment's fields, and wires three clickable views to the fragment's clear(), add() and
 * delete(). The constructor must run after the layout is inflated. unbind() undoes this once: it
 * nulls the fragment's view fields and removes the click listeners, so the views no longer call
 * into the fragment.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevan.search.uikit.IconView;

/**
 * Binds the vehicle list's views and routes the add, delete and clear views to add(), delete()
 * and clear().
 */
public class ChasisFragment_ViewBinding implements Unbinder {
  private ChasisFragment target;

  private View btnAddView;

  private View btnDeleteView;

  private View icnClearView;

  @UiThread
  public ChasisFragment_ViewBinding(final ChasisFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, so a layout without
    // rv_chasis fails at bind time.
    target.rvChasis = Utils.findRequiredViewAsType(source, R.id.rv_chasis, "field 'rvChasis'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_chasis_search = Utils.findRequiredViewAsType(source, R.id.et_chasis_search, "field 'et_chasis_search'", EditText.class);
    // icn_clear is both a fragment field and clickable, so it is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.icn_clear, "field 'icn_clear' and method 'clear'");
    target.icn_clear = Utils.castView(view, R.id.icn_clear, "field 'icn_clear'", IconView.class);
    icnClearView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is
    // re-enabled, so a quick double tap calls clear() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // The add and delete views have no field on the fragment; they are kept here only so unbind()
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    btnDeleteView = view;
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
    ChasisFragment target = this.target;
    // target is nulled before the fields, so a second unbind() finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChasis = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.et_chasis_search = null;
    target.icn_clear = null;

    icnClearView.setOnClickListener(null);
    icnClearView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
