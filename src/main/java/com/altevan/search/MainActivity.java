/*
 * Runs the app's navigation drawer and swaps screens into R.id.frame when a drawer row is tapped.
 * onCreate binds the views, fills the drawer header from the session (or guest text), and shows
 * MainFragment, passing it a "popup" argument when the launching intent asks for one. Each row
 * handler gives its own row the green border drawable, resets the other rows to white, replaces
 * the fragment or starts another activity, and then closes the drawer. The drawer field is set
 * only in setup(Toolbar), so setup must run before closeDrawer or onBackPressed, which both read
 * it.
 */
package com.altevan.search;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.search.AlertActivity.AlertsActivity;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.helpers.CircleTransform;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;

public class MainActivity extends BaseActivity {

    /**
     * Header views for the user's name and circular picture, filled in onCreate and again each
     * time the drawer settles.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_profile)
    ImageView iv_profile;

    /**
     * Drawer rows, each wired to a click handler below; the selected row gets the green border
     * drawable and the others are reset to white.
     */
    @BindView(R.id.layout_home)
    LinearLayout layout_home;

    @BindView(R.id.layout_chasis)
    LinearLayout layout_chasis;

    @BindView(R.id.layout_license)
    LinearLayout layout_license;

    @BindView(R.id.layout_profile)
    LinearLayout layout_profile;

    @BindView(R.id.layout_alerts)
    LinearLayout layout_alerts;

    @BindView(R.id.layout_help)
    LinearLayout layout_help;

    /**
     * Assigned only in setup(Toolbar); it stays null until then.
     */
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Log.e("MainActivity", "oncreate");
        // Logs only whether a Firebase instance token exists, not the token's value.
        Log.e("Ftoken", FirebaseInstanceId.getInstance().getToken() != null ? "available" : "null");

        // Must come before the tv_name and iv_profile uses below, since those fields are filled
        // only by this binding.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(MainActivity.this);
        if (sessionManager.isLoggedIn()) {
            tv_name.setText(sessionManager.getFirstName() + " " + sessionManager.getLastName());
            // The picture URL is the profile base URL plus the stored file name; CircleTransform
            // crops it round, and the launcher icon shows while it loads.
            Picasso.with(MainActivity.this).load(Constant.api_profile_base_url + sessionManager.getProfilepic()).transform(new CircleTransform()).placeholder(R.mipmap.ic_launcher).into(iv_profile);
        } else {
            // The guest branch loads a URL with no host, so the view relies on the launcher icon
            // placeholder.
            Picasso.with(MainActivity.this).load("http://").transform(new CircleTransform()).placeholder(R.mipmap.ic_launcher).into(iv_profile);
            tv_name.setText("Welcome Guest");
        }

        MainFragment mainFragment = MainFragment.newInstance();
        // The fragment gets a "popup" argument only when the launching intent carries "popup" with
        // the value "1"; the fragment is shown in every case.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup")) {
            // matches() tests the whole string, so only exactly "1" adds the argument; "10" or
            // "true" do not.
            if (getIntent().getStringExtra("popup").matches("1")) {
                Bundle b = new Bundle();
                b.putString("popup", "1");
                Log.e("BUNDLE", "SENT");
                mainFragment.setArguments(b);
            }
            // commitNowAllowingStateLoss runs the replace at once and does not throw if the state
            // was already saved; the tag lets the fragment be found later.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, mainFragment, MainFragment.TAG).commitNowAllowingStateLoss();
        } else {
            Log.e("BUNDLE", "NOT  SENT");
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, mainFragment, MainFragment.TAG).commitNowAllowingStateLoss();
        }
    }

    @OnClick(R.id.layout_home)
    void home() {
        // A fresh MainFragment is built on each tap, so it never carries the "popup" argument.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, MainFragment.newInstance(), MainFragment.TAG).commitNowAllowingStateLoss();
        layout_home.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
        layout_license.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackgroundColor(getResources().getColor(R.color.white));
        layout_help.setBackgroundColor(getResources().getColor(R.color.white));
        layout_alerts.setBackgroundColor(getResources().getColor(R.color.white));

        closeDrawer();
    }

    @OnClick(R.id.layout_profile)
    void profile() {
        // Resets the other five rows to white and highlights none before showing ProfileFragment.
        layout_home.setBackgroundColor(getResources().getColor(R.color.white));
        layout_license.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackgroundColor(getResources().getColor(R.color.white));
        layout_help.setBackgroundColor(getResources().getColor(R.color.white));
        layout_alerts.setBackgroundColor(getResources().getColor(R.color.white));

        getSupportFragmentManager().beginTransaction().replace(R.id.frame, ProfileFragment.newInstance(), ProfileFragment.TAG).commitNowAllowingStateLoss();

        closeDrawer();
    }

    @OnClick(R.id.layout_chasis)
    void chasis() {
        // Replaces the content first, then moves the highlight to the chassis row.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, ChasisFragment.newInstance(), ChasisFragment.TAG).commitNowAllowingStateLoss();
        layout_home.setBackgroundColor(getResources().getColor(R.color.white));
        layout_license.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
        layout_help.setBackgroundColor(getResources().getColor(R.color.white));
        layout_alerts.setBackgroundColor(getResources().getColor(R.color.white));

        closeDrawer();
    }

    /**
     * Unlike the fragment rows, this one leaves the frame as it is and opens AlertsActivity on top
     * after closing the drawer.
     */
    @OnClick(R.id.layout_alerts)
    void alerts() {
        layout_home.setBackgroundColor(getResources().getColor(R.color.white));
        layout_license.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackgroundColor(getResources().getColor(R.color.white));
        layout_help.setBackgroundColor(getResources().getColor(R.color.white));
        layout_alerts.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));


        closeDrawer();

        startActivity(new Intent(MainActivity.this, AlertsActivity.class));
    }

    @OnClick(R.id.layout_license)
    void license() {
        // Same pattern as home(): swap the fragment, highlight this row, whiten the rest, close
        // the drawer.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, LicenseFragment.newInstance(), LicenseFragment.TAG).commitNowAllowingStateLoss();
        layout_license.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
        layout_home.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackgroundColor(getResources().getColor(R.color.white));
        layout_help.setBackgroundColor(getResources().getColor(R.color.white));
        layout_alerts.setBackgroundColor(getResources().getColor(R.color.white));

        closeDrawer();
    }

    /**
     * Like alerts(), this opens a separate activity and leaves the current fragment in place.
     */
    @OnClick(R.id.layout_help)
    void help() {
        layout_home.setBackgroundColor(getResources().getColor(R.color.white));
        layout_license.setBackgroundColor(getResources().getColor(R.color.white));
        layout_chasis.setBackgroundColor(getResources().getColor(R.color.white));
        layout_help.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
        layout_alerts.setBackgroundColor(getResources().getColor(R.color.white));

        closeDrawer();

        Intent intent = new Intent(MainActivity.this, HelpSupportActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is already closed does the default back
        // behaviour run.
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when the drawer is already closed, so every row handler can call it
     * unconditionally.
     */
    public void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Connects the given toolbar as the action bar and wires the drawer toggle, the header refresh
     * listener and the navigation icon.
     */
    public void setup(Toolbar toolbar) {

        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        // The two string resources are the descriptions announced when the drawer opens and
        // closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Refreshes the header's name and picture whenever the drawer comes to rest
        final DrawerLayout.DrawerListener myDrawerListener = new DrawerLayout.DrawerListener() {


            @Override
            public void onDrawerOpened(final View drawerView) {
            }

            @Override
            public void onDrawerClosed(final View drawerView) {
            }

            // Only STATE_IDLE does work, because the drawer reaches it after finishing an open or
            // a close; the other states only set the label that is logged.
            @Override
            public void onDrawerStateChanged(final int newState) {
                String state;
                switch (newState) {
                    case DrawerLayout.STATE_IDLE:
                        state = "STATE_IDLE";
                        if (sessionManager.isLoggedIn()) {
                            tv_name.setText(sessionManager.getFirstName() + " " + sessionManager.getLastName());
                            // Uses the application context here rather than the activity for
                            // Picasso.
                            Picasso.with(getApplicationContext()).load(Constant.api_profile_base_url + sessionManager.getProfilepic()).transform(new CircleTransform()).placeholder(R.mipmap.ic_launcher).into(iv_profile);
                        } else {
                            // This guest branch loads a fixed guest image with a different
                            // placeholder from the one onCreate uses.
                            Picasso.with(getApplicationContext()).load("https://images.example/profile_images/guest_profile.jpg").transform(new CircleTransform()).placeholder(R.drawable.ic_launcher_background).into(iv_profile);

                            tv_name.setText("Welcome Guest");
                        }
                        break;
                    case DrawerLayout.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case DrawerLayout.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    default:
                        state = "unknown!";
                }
                Log.e("DRAWERSTATE", state);
            }

            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {

            }

        };

        // The toggle is registered as a listener so the toolbar icon follows the drawer; syncState
        // then matches the icon to the drawer's current state.
        drawer.addDrawerListener(toggle);

        drawer.addDrawerListener(myDrawerListener);

        toggle.syncState();

        toolbar.setNavigationOnClickListener(v -> {

            // Opens the drawer at the absolute left edge, while closeDrawer and onBackPressed test
            // GravityCompat.START, the same edge only in left-to-right layouts.
            drawer.openDrawer(Gravity.LEFT);

        });

    }

    /**
     * From here down, each override only logs its lifecycle event and defers to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("MainActivity", "onpause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("MainActivity", "onresume");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        Log.e("MainActivity", "onAttachFragment");
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        Log.e("MainActivity", "onActivityReenter");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("MainActivity", "onRestoreInstanceState");
    }

    @Override
    public boolean onNavigateUp() {
        Log.e("MainActivity", "onNavigationUp");
        return super.onNavigateUp();

    }
}
