/*
 * Connects seven clickable views in the fragment's layout to handler methods on the fragment, and
 * later detaches them. The constructor finds each required view by id, stores it in a field, and
 * gives it a debouncing click listener that calls the matching method on the target. unbind clears
 * the target, removes every listener and drops each view reference. unbind can run only once,
 * because a second call finds the target already null and throws.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpSupportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HelpSupportFragment target;

  /**
   * Each view field is kept only so that unbind can later remove its listener; the six fields
   * below work the same way.
   */
  private View layoutFaq1;

  private View layoutFaq2;

  private View layoutFaq3;

  private View layoutFaq4;

  private View layoutFaq5;

  private View layoutFaq6;

  private View disclaimerView;

  @UiThread
  public HelpSupportFragment_ViewBinding(final HelpSupportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the handler in that failure.
    view = Utils.findRequiredView(source, R.id.tv_faq1, "method 'faq1'");
    layoutFaq1 = view;
    // The debouncing listener ignores further clicks on any debounced view until a runnable posted
    // to the main thread re-enables them, so a double tap runs faq1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls through the captured constructor parameter, not the field, so the listener
        // keeps reaching the fragment until unbind removes it.
        target.faq1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq2, "method 'faq2'");
    layoutFaq2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faq2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq3, "method 'faq3'");
    layoutFaq3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faq3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq4, "method 'faq4'");
    layoutFaq4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faq4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq5, "method 'faq5'");
    layoutFaq5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faq5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq6, "method 'faq6'");
    layoutFaq6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faq6();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disclaimer, "method 'disclaimer'");
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disclaimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class, which still holds the fragment through
    // the captured parameter.
    layoutFaq1.setOnClickListener(null);
    layoutFaq1 = null;
    layoutFaq2.setOnClickListener(null);
    layoutFaq2 = null;
    layoutFaq3.setOnClickListener(null);
    layoutFaq3 = null;
    layoutFaq4.setOnClickListener(null);
    layoutFaq4 = null;
    layoutFaq5.setOnClickListener(null);
    layoutFaq5 = null;
    layoutFaq6.setOnClickListener(null);
    layoutFaq6 = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
