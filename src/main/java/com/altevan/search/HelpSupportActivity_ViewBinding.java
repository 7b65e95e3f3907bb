/*
 * Wires HelpSupportActivity's cancel icon to its cancel method, and unbind removes that wiring.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpSupportActivity_ViewBinding implements Unbinder {
  private HelpSupportActivity target;

  private View view2131296387;

  @UiThread
  public HelpSupportActivity_ViewBinding(HelpSupportActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpSupportActivity_ViewBinding(final HelpSupportActivity target, View source) {
    this.target = target;

    View view;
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
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listener drops the view's link to the activity through the anonymous listener.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
