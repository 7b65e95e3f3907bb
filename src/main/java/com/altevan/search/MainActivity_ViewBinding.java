/*
 * Wires MainActivity's bound fields and click handlers. The constructor finds each view by id in
 * the given root, casts it, stores it on the activity, and gives each row a debouncing listener
 * that calls the matching handler. The view2131… fields keep those row views so unbind can detach
 * their listeners. unbind clears the target, nulls every bound field, removes every listener, and
 * may run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Row views kept only so unbind can remove their click listeners; each pairs with one layout_*
     * field.
     */
    private View view2131296412;
    private View view2131296404;
    private View view2131296413;
    private View view2131296419;
    private View view2131296403;
    private View view2131296411;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
        // The view is looked up once and then cast, so the same object fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_home, "field 'layout_home' and method 'home'");
        target.layout_home = Utils.castView(view, R.id.layout_home, "field 'layout_home'", LinearLayout.class);
        view2131296412 = view;
        // The debouncing listener drops a second tap that arrives before it re-enables, so a quick
        // double tap calls home() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.home();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_chasis, "field 'layout_chasis' and method 'chasis'");
        target.layout_chasis = Utils.castView(view, R.id.layout_chasis, "field 'layout_chasis'", LinearLayout.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chasis();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_license, "field 'layout_license' and method 'license'");
        target.layout_license = Utils.castView(view, R.id.layout_license, "field 'layout_license'", LinearLayout.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.license();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_profile, "field 'layout_profile' and method 'profile'");
        target.layout_profile = Utils.castView(view, R.id.layout_profile, "field 'layout_profile'", LinearLayout.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.profile();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_alerts, "field 'layout_alerts' and method 'alerts'");
        target.layout_alerts = Utils.castView(view, R.id.layout_alerts, "field 'layout_alerts'", LinearLayout.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alerts();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help' and method 'help'");
        target.layout_help = Utils.castView(view, R.id.layout_help, "field 'layout_help'", LinearLayout.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target null and throws, so bindings cannot be cleared twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a call that overlaps this one fails the
        // check above.
        this.target = null;

        target.tv_name = null;
        target.iv_profile = null;
        target.layout_home = null;
        target.layout_chasis = null;
        target.layout_license = null;
        target.layout_profile = null;
        target.layout_alerts = null;
        target.layout_help = null;

        // Removing each listener drops the anonymous class that holds the activity, so the row
        // views no longer reference it.
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
    }
}
