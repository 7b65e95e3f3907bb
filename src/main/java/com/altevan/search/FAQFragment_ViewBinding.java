/*
 * Assigns the FAQ fragment's two text fields from the inflated root and throws if either id is
 * missing or is not a TextView. unbind() clears both fields and may run only once, because target
 * is nulled first and a second call throws.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the question and answer views of one FAQ entry.
 */
public class FAQFragment_ViewBinding implements Unbinder {
  private FAQFragment target;

  @UiThread
  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    target.fquestion = Utils.findRequiredViewAsType(source, R.id.fquestion, "field 'fquestion'", TextView.class);
    target.reponse_faq = Utils.findRequiredViewAsType(source, R.id.reponse_faq, "field 'reponse_faq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fquestion = null;
    target.reponse_faq = null;
  }
}
