/*
 * Connects the three TextView fields of a notification row holder to views in an inflated row
 * layout, and later clears them. The constructor looks up each view by id and type, and fails with
 * an exception naming the field if a view is missing. unbind drops the fields and the holder
 * reference.
 */
package com.altevan.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainFragment$NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private MainFragment.NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public MainFragment$NotificationAdapter$NotificationViewHolder_ViewBinding(MainFragment.NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationMessage = Utils.findRequiredViewAsType(source, R.id.tv_notification_message, "field 'tvNotificationMessage'", TextView.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_time, "field 'tvNotificationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment.NotificationAdapter.NotificationViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationMessage = null;
    target.tvNotificationTime = null;
  }
}
