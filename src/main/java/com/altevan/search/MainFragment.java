/*
 * Drives the main screen: tapping a section swaps in another fragment or starts an activity, and
 * an alerts dialog lists the alert JSON strings stored in TinyDB that are at most 24 hours old.
 * The dialog opens from the notification button, from a "popup" argument of "1" at resume, or from
 * a local "pushNotification" broadcast. onActivityCreated sets up the state that notif() and the
 * receiver rely on (tinyDB, iconView, the receiver), so they work only after it runs. onDestroy
 * unregisters the receiver and closes the dialog. NotificationAdapter parses each kept string
 * again to fill rows with title, message and an hours-ago label.
 */
package com.altevan.search;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.search.AlertActivity.AlertsActivity;
import com.altevan.search.Models.Notification.Notification;
import com.altevan.search.Notification.NotificationUtils;
import com.altevan.search.Utils.TinyDB;
import com.altevan.search.uikit.IconView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MainFragment extends Fragment
{
    public static final String TAG = MainFragment.class.getSimpleName();
    /**
     * The host is cast to MainActivity in onActivityCreated and is null before that, so the click
     * handlers depend on it having been set.
     */
    private MainActivity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    NotificationReceiver notificationReceiver;
    /**
     * Holds "0" or "1". A "1" makes onResume open the alerts dialog, after which it goes straight
     * back to "0". The receiver opens the dialog only while it is "0".
     */
    String popup;
    TinyDB tinyDB;
    IconView iconView;
    /**
     * The alerts dialog from the last notif() call, or null. notif(), dismissdialog() and
     * onDestroy all share it.
     */
    Dialog dialog;

    public static MainFragment newInstance()
    {
        return new MainFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.app_bar_main, container, false);
        // Binding fills toolbar and wires the click methods through MainFragment_ViewBinding. It
        // must come first because onActivityCreated reads toolbar.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Throws ClassCastException if the host is any other activity.
        activity = (MainActivity) getActivity();
        activity.setup(toolbar);

        // TinyDB needs a Context. The list under "alert_data_list" is read both here and in
        // notif().
        tinyDB = new TinyDB(activity.getBaseContext());
        // Looked up in the activity's layout, not in this fragment's view.
        iconView = activity.findViewById(R.id.icon);
        // Starts as "0" so that a broadcast can open the dialog before onResume reads any
        // argument.
        popup = "0";
        // The icon is highlighted here when an alert is stored, as notif() opens its dialog for
        // one or more.
        if (tinyDB.getListString("alert_data_list").size() > 0)
        {
            iconView.setTextColor(Color.parseColor("#FF7F50"));
        }

        IntentFilter filter = new IntentFilter("pushNotification");
        notificationReceiver = new NotificationReceiver();
        // Registered against the activity and released in onDestroy. Until then, each
        // "pushNotification" broadcast reaches NotificationReceiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationReceiver, filter);

    }


    @Override
    public void onResume()
    {
        super.onResume();
        Log.e("Lifecycle", "resumecalled");
        Bundle bundle = this.getArguments();
        if (bundle != null)
        {
            // Taken once: a later resume does not open the dialog again.
            popup = bundle.getString("popup", "0");
            bundle.remove("popup");
        }
        if (popup.equals("1"))
        {
            Log.e("BUNDLE", "RECEIVED");
            iconView.setTextColor(Color.parseColor("#FF7F50"));
            notif();
            // Reset to "0" so the receiver may open the dialog for later broadcasts.
            popup = "0";

        }
        else
        {
            Log.e("BUNDLE", "NOT RECEIVED");
        }
    }

    @OnClick(R.id.layout_main_chasis)
    void chasis()
    {
        // Swaps the fragment in the frame container at once. commitNowAllowingStateLoss runs
        // synchronously and does not throw if the activity state was already saved, but the change
        // may be lost on restore.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame
                , ChasisFragment.newInstance(), ChasisFragment.TAG).commitNowAllowingStateLoss();
    }

    @OnClick(R.id.layout_main_alerts)
    void alerts()
    {
        startActivity(new Intent(getContext(), AlertsActivity.class));
    }

    @OnClick(R.id.layout_main_license)
    void license()
    {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame
                , LicenseFragment.newInstance(), LicenseFragment.TAG).commitNowAllowingStateLoss();
    }

    @OnClick(R.id.layout_main_help)
    void help()
    {
        Intent intent = new Intent(activity, HelpSupportActivity.class);
        startActivity(intent);
    }

    /**
     * Closes the alerts dialog if it is showing and then clears the reference. A dialog that
     * exists but is not showing stays referenced. Exceptions from dismiss, for example when the
     * window is no longer attached, are printed rather than thrown, so callers such as onDestroy
     * carry on.
     */
    void dismissdialog()
    {
        try
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
                dialog = null;
            }
        }
        catch (IllegalArgumentException ie)
        {
            ie.printStackTrace();
        }
        catch (RuntimeException re)
        {
            re.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layout_notif)
    void notif()
    {
        // Closing any earlier dialog first keeps at most one alerts dialog on screen when notif()
        // runs again from a click, a resume or a broadcast.
        dismissdialog();
        ArrayList<String> notifications = tinyDB.getListString("alert_data_list");
        ArrayList<String> filtered_notifications = new ArrayList<>();
        // With no stored strings, a toast is shown and no dialog is built. If strings exist but
        // all are older than 24 hours, the dialog still opens with an empty list.
        if (notifications.size() > 0)
        {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_notifications);
            Log.e("NOTIFICATION", notifications.get(0));
            // Reversing the stored order puts the last stored entry first in the dialog. The log
            // line just above shows the first entry from before the reversal.
            Collections.reverse(notifications);

            Gson gson = new Gson();
            for (int i = 0; i < notifications.size(); i++)
            {
                Notification alert = gson.fromJson(notifications.get(i).toString(), Notification.class);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                // The stored timestamp is read as seconds and multiplied by 1000 to get
                // milliseconds, e.g. 90 seconds become 90000 ms.
                cal.setTimeInMillis(alert.getTimestamp() * 1000L);
                // The push time and the current time both go through the same yyyy-MM-dd HH:mm:ss
                // text form and NotificationUtils.getTimeMilliSec before they are subtracted.
                String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", cal).toString();
                Long timestamp = System.currentTimeMillis();
                String localTime = sdf.format(new Date(timestamp));
                Log.e("TimeLocal: ", localTime + "  " + NotificationUtils.getTimeMilliSec(localTime));
                Log.e("TimePush: ", date + "  " + NotificationUtils.getTimeMilliSec(date) + "   " + alert.getTimestamp());

                // relativeTime is only written to the log; the hour count below decides the
                // filtering.
                CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(NotificationUtils.getTimeMilliSec(date), NotificationUtils.getTimeMilliSec(localTime), 0L);
                // Integer division truncates. For example, 24 hours 59 minutes (89940000 ms) gives
                // 24 and the entry is kept, while 30 minutes gives 0.
                Long hoursAgo = (NotificationUtils.getTimeMilliSec(localTime) - NotificationUtils.getTimeMilliSec(date)) / DateUtils.HOUR_IN_MILLIS;
                Log.e("Ago", hoursAgo + "");
                Log.e("TIMESTAMP", relativeTime + " " + NotificationUtils.getTimeMilliSec(localTime) + " " + alert.getTimestamp());

                // Keeps entries whose hoursAgo is at most 24, e.g. 24 is kept and 25 dropped.
                if (hoursAgo <= 24)
                {
                    filtered_notifications.add(notifications.get(i).toString());
                }
            }
            Log.e("NOTINEWSIZE", filtered_notifications.size() + "");
            Log.e("NOTIOLDSIZE", notifications.size() + "");

            TextView tv_dismiss = dialog.findViewById(R.id.tv_dismiss);
            RecyclerView rv_dialog_notification = dialog.findViewById(R.id.rv_dialog_notification);
            // The adapter receives the kept strings, not parsed objects, and parses each one again
            // when its row is bound.
            NotificationAdapter notificationAdapter = new NotificationAdapter(dialog.getContext(), filtered_notifications);
            rv_dialog_notification.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
            rv_dialog_notification.setAdapter(notificationAdapter);
            // The window takes the screen's full pixel width and is centred. These attributes take
            // effect only once they are set back on the window before show.
            int width = getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = width;
            lp.gravity = Gravity.CENTER;
            tv_dismiss.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // This dismisses the dialog but leaves the field set. The next notif() or
                    // onDestroy passes it to dismissdialog, which skips it because it is no longer
                    // showing.
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            dialog.show();
        }
        else
        {
            Toast.makeText(getContext(), getResources().getString(R.string.no_alerts_available), Toast.LENGTH_SHORT).show();

        }
    }

    public Toolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated. Closing a dialog that is still showing
        // keeps it from staying over the activity after this fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationReceiver);
        dismissdialog();

    }

    /**
     * Handles the local "pushNotification" broadcasts. While popup is "0", it highlights the icon
     * and rebuilds the alerts dialog from TinyDB, so the dialog shows what is stored at that
     * moment. The broadcast's own "message" extra is only logged.
     */
    class NotificationReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {


            Log.e("Broadcastmessage", intent.getStringExtra("message").toString());
            if (popup.equals("0"))
            {
                iconView.setTextColor(Color.parseColor("#FF7F50"));
                notif();
            }

        }
    }

    /**
     * Shows one row per alert JSON string, using the item_notification_rv layout. Each row's hour
     * count is computed at bind time against the current clock.
     */
    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>
    {
        private final Context context;
        Gson gson;

        public NotificationAdapter(Context context, List<String> notifications)
        {
            this.context = context;
            this.notifications = notifications;
            gson = new Gson();
        }

        @Override
        public NotificationAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new NotificationAdapter.NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_rv, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationAdapter.NotificationViewHolder holder, final int position)
        {


            // The string is parsed on every bind, so a row scrolled back into view recomputes its
            // age.
            Notification alert = gson.fromJson(notifications.get(position).toString(), Notification.class);


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(alert.getTimestamp() * 1000L);
            String date = DateFormat.format("yyyy-MM-dd HH:mm:ss", cal).toString();
            Long timestamp = System.currentTimeMillis();
            String localTime = sdf.format(new Date(timestamp));

            Log.e("TimeLocal: ", localTime + "  " + getTimeMilliSec(localTime));
            Log.e("TimePush: ", date + "  " + getTimeMilliSec(date) + "   " + alert.getTimestamp());
            // relativeTime is only logged. The row text uses the truncated hour count, so anything
            // under an hour reads "0 Hours Ago".
            CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(getTimeMilliSec(date), getTimeMilliSec(localTime), 0L);
            Long hoursAgo = (getTimeMilliSec(localTime) - getTimeMilliSec(date)) / DateUtils.HOUR_IN_MILLIS;
            Log.e("Ago", hoursAgo + "");
            Log.e("TIMESTAMP", relativeTime + " " + getTimeMilliSec(localTime) + " " + alert.getTimestamp());

            holder.tvNotificationMessage.setText(alert.getMessage());
            holder.tvNotificationTitle.setText(alert.getTitle());
            holder.tvNotificationTime.setText(hoursAgo + " Hours Ago");


        }

        /**
         * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in UTC instead of the device zone.
         */
        public String getDate(long milliSeconds)
        {
            String dateFormat = "yyyy-MM-dd HH:mm:ss";

            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            return formatter.format(calendar.getTime());
        }

        /**
         * Parses yyyy-MM-dd HH:mm:ss in the default time zone into epoch milliseconds. Text that
         * does not match prints a stack trace and returns 0, so a bad value skews the hour count
         * instead of throwing.
         */
        public long getTimeMilliSec(String timeStamp)
        {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try
            {
                Date date = format.parse(timeStamp);
                return date.getTime();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            return 0;

        }

        @Override
        public int getItemCount()
        {
            return notifications.size();
        }

        /**
         * The list passed to the constructor is kept as is, not copied; getItemCount and
         * onBindViewHolder read it directly.
         */
        private List<String> notifications;

        class NotificationViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.tv_notification_title)
            TextView tvNotificationTitle;
            @BindView(R.id.tv_notification_message)
            TextView tvNotificationMessage;
            @BindView(R.id.tv_notification_time)
            TextView tvNotificationTime;

            /**
             * Binding here fills the three TextViews through the holder's ViewBinding, so they are
             * set before onBindViewHolder uses them.
             */
            public NotificationViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
