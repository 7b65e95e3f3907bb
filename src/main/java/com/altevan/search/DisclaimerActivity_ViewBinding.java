/*
 * Looks up six views of the disclaimer activity by id and stores each in a field of the matching
 * type: a layout, three text and image controls, an icon and a web view. Each lookup fails at once
 * if the view is missing or has another type. unbind sets all six fields back to null and may be
 * called only once; a second call throws.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevan.search.uikit.IconView;

import vcm.github.webkit.proview.ProWebView;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  @UiThread
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // This form uses the window's decor view as the search root, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target, View source) {
    this.target = target;

    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    target.icon_info = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'icon_info'", IconView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.tv_reject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    // The web view field is typed as ProWebView, so the layout's webview element must be that
    // class or a subclass, or binding fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.bottom_layout = null;
    target.tv_accept = null;
    target.icon_info = null;
    target.iv_cancel = null;
    target.tv_reject = null;
    target.webView = null;
  }
}
