/*
 * Runs the app on Robolectric as a device would, driven from system properties, and prints what
 * each screen shows. Saved preferences are copied in, the API base URLs in Constant are pointed at
 * a local ApiServer, and the chosen activity is started. Each step then acts on the screen in
 * front. settle keeps a stack of screens in step with the activities the app opens and finishes,
 * and show prints the result. The finally block stops the server and copies the preferences back,
 * even when a step throws.
 */
package com.altevan.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.altevan.search.Utils.Constant;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Starts the app on Robolectric, its host here, against the API stand-in on 127.0.0.1, and prints
 * the texts each screen shows. Not a test: the test command does not run it (see README).
 *
 * -Dactivity=NAME   the activity to open (default SplashActivity, the launcher)
 * -Dsteps="..."     what the user then does, ';'-separated: "id=text" types into a view, "id" taps it
 *                   (or selects that item of the screen's menu), "text" taps the view showing it,
 *                   "back" presses back, "push:key=value&..." delivers a push, "notification" taps
 *                   the newest notification
 * -Dphoto=PATH      the image the system's picker answers with (else the pick is cancelled)
 *
 * The user grants the permissions the app asks for. The app's preferences are kept in
 * target/start/ from one run to the next, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Relative to the working directory the run is started from.
     */
    private static final Path SAVED = Paths.get("target/start/shared_prefs");

    private Application app;
    /** The open screens, the one in front first. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The intents of the screens opened for a result. */
    private final Map<Activity, Intent> requests = new HashMap<>();
    /**
     * The last toast that was printed, kept so each toast is printed only once.
     */
    private Toast shownToast;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The app's own preference directory inside its data dir.
        Path prefs = app.getDataDir().toPath().resolve("shared_prefs");
        // Copied in before the first activity starts, so the app reads the saved state.
        copy(SAVED, prefs);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        // Port 0 lets the server pick a free port, which getPort then reports.
        ApiServer server = new ApiServer(0, Paths.get("stubs/api/data"));
        server.start();
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        // Set before any activity starts, so every request goes to the local server.
        Constant.api_base_url = base;
        Constant.api_profile_base_url = base + "file/profil_photo/";
        Constant.api_cover_cover_url = base + "file/profil_cover/";
        try {
            String name = System.getProperty("activity", "SplashActivity");
            // A name without the "com." prefix is resolved in the app's package, so "MainActivity"
            // becomes com.altevan.search.MainActivity.
            Class<? extends Activity> first = Class.forName(name.startsWith("com.") ? name : "com.altevan.search." + name).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(first).setup());
            show();
            // An unset property yields one empty step, which is skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + step.trim());
                // Typing only settles. Taps, back, pushes and notifications also print the screen.
                if (act(front(), step.trim())) {
                    show();
                } else {
                    settle();
                }
            }
        } finally {
            server.stop();
            copy(prefs, SAVED);
        }
    }

    /**
     * A missing source, such as on the first run, copies nothing. Existing files are overwritten.
     */
    private static void copy(Path from, Path to) throws Exception {
        if (!Files.isDirectory(from)) {
            return;
        }
        Files.createDirectories(to);
        for (File file : from.toFile().listFiles()) {
            Files.copy(file.toPath(), to.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * The head of the deque is the screen in front.
     */
    private Activity front() {
        return screens.peek().get();
    }

    /**
     * Returns whether the step was a tap, after which the screen may change.
     */
    private boolean act(Activity screen, String step) throws Exception {
        // For "push:type=alert&id=3", the service that handles messaging events in this package is
        // started with the extras type and id. Every pair needs an '='. The timestamp is set
        // first, so a pair named timestamp replaces it.
        if (step.startsWith("push:")) {
            Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
            push.setClassName(app, app.getPackageManager().resolveService(push, 0).serviceInfo.name);
            push.putExtra("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            for (String pair : step.substring(5).split("&")) {
                push.putExtra(pair.split("=", 2)[0], pair.split("=", 2)[1]);
            }
            app.startService(push);
            return true;
        }
        if (step.equals("notification")) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            StatusBarNotification newest = null;
            for (StatusBarNotification posted : manager.getActiveNotifications()) {
                // The newest post time wins. With >=, a tie goes to the later entry.
                newest = newest == null || posted.getPostTime() >= newest.getPostTime() ? posted : newest;
            }
            if (newest == null) {
                throw new IllegalArgumentException("The app posted no notification");
            }
            // Removed as the system removes an auto-cancel notification when it is tapped.
            if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                manager.cancel(newest.getTag(), newest.getId());
            }
            // Fires the pending intent. settle picks up any activity it starts.
            newest.getNotification().contentIntent.send();
            return true;
        }
        if (step.equals("back")) {
            screen.onBackPressed();
            return true;
        }
        // Only the first '=' splits, so typed text may itself contain '='.
        String[] parts = step.split("=", 2);
        // getIdentifier gives 0 when no id has that name, and the whole step is then looked up as
        // shown text.
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        View view = null;
        for (View root : roots(screen)) {
            // The first root that yields a view wins, so a dialog or drop-down is searched before
            // the screen.
            view = view != null ? view : id != 0 ? root.findViewById(id) : find(root, step);
        }
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Toolbar menu items may have no view to tap, so the item's action is run through the menu
        // instead.
        if (view == null && id != 0 && toolbar != null && toolbar.getMenu().findItem(id) != null) {
            toolbar.getMenu().performIdentifierAction(id, 0);
            return true;
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + parts[0] + " on " + screen.getClass().getSimpleName());
        }
        // Typing needs a known id, and that view must be a TextView. Returning false skips the
        // printing.
        if (id != 0 && parts.length == 2) {
            ((TextView) view).setText(parts[1]);
            return false;
        }
        // A touch goes to the nearest view that handles it: a list's row, or a clickable parent
        while (!view.isClickable() && view.getParent() instanceof View) {
            // A row of a list is tapped as an item click at its position, not as a click on the
            // row view.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return true;
            }
            view = (View) view.getParent();
        }
        // Clicks the nearest clickable ancestor, or the topmost view if none is clickable.
        view.performClick();
        return true;
    }

    /**
     * Where a step looks for its view: the dialog or drop-down in front, then the screen.
     */
    private List<View> roots(Activity screen) {
        // Ordered front to back: the showing dialog, then the showing drop-down list, then the
        // activity's window.
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        ListPopupWindow dropDown = shadowOf(app).getLatestListPopupWindow();
        if (dropDown != null && dropDown.isShowing()) {
            roots.add(dropDown.getListView());
        }
        roots.add(screen.getWindow().getDecorView());
        return roots;
    }

    /**
     * The shown view whose text is the given one.
     */
    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so its text never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Depth-first: the first match in child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lets the app work for a while (network answers, the services it starts), follows the screens
     * it opens and closes, answers its requests to the system's image picker.
     */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        // Each round advances both the looper clock and wall time by 50 ms, because network
        // answers come from other threads. Whenever something happens, i returns to 0, so settling
        // ends after 40 quiet rounds, about two seconds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent service;
            // Each started service is built and given one start command.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
            Activity screen = front();
            Intent next = shadowOf(app).getNextStartedActivity();
            // An activity started for a result is queued twice. The result request is consumed
            // only when it matches the started intent, otherwise the start is treated as a plain
            // one.
            ShadowActivity.IntentForResult request = next == null ? null : shadowOf(screen).peekNextStartedActivityForResult();
            if (request != null && request.intent.filterEquals(next)) {
                shadowOf(screen).getNextStartedActivityForResult();
            } else {
                request = null;
            }
            String photo = System.getProperty("photo");
            // An explicit intent opens a new screen. The one below is paused and then stopped, and
            // the new one records the request intent, or null for a plain start.
            if (next != null && next.getComponent() != null) {
                System.out.println("== " + screen.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
                ActivityController<? extends Activity> under = screens.peek().pause();
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                requests.put(front(), request == null ? null : request.intent);
                under.stop();
                // A screen that finished while opening the next one, as a launcher does, is
                // destroyed and dropped from the stack.
                if (screen.isFinishing()) {
                    screens.remove(under.destroy());
                }
                i = 0;
            } else if (request != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                System.out.println("== " + screen.getClass().getSimpleName() + " asks the system for an image: " + (photo == null ? "cancelled" : photo));
                shadowOf(screen).receiveResult(request.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        photo == null ? null : new Intent().setData(Uri.fromFile(new File(photo))));
                i = 0;
            } else if (next != null) {
                System.out.println("== " + screen.getClass().getSimpleName() + " asks the system for " + next.getAction());
            }
            Activity closed = front();
            // The last screen is never popped. show marks it as closed instead.
            if (screens.size() > 1 && closed.isFinishing()) {
                System.out.println("== " + closed.getClass().getSimpleName() + " closes");
                // The finished screen goes through pause, stop and destroy. The one below
                // restarts, receives any pending result and then resumes, as on a device.
                screens.pop().pause().stop().destroy();
                screens.peek().restart();
                Intent opening = requests.remove(closed);
                if (opening != null) {
                    shadowOf(front()).receiveResult(opening, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                screens.peek().resume();
                // Back in view, the screen is laid out again
                front().getWindow().getDecorView().requestLayout();
                i = 0;
            }
        }
    }

    /**
     * Settles, then prints the screen in front, its dialog and a new toast.
     */
    private void show() throws Exception {
        // Settles first, so the printout reflects the app's finished work.
        settle();
        Activity screen = front();
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // Compared by identity with the last toast printed, so a repeated text in a new toast is
        // still printed.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        // A hidden direct child of a DrawerLayout is noted as a closed menu, and its contents are
        // still printed below it. Other hidden views are skipped with their subtree.
        if (view.getParent() instanceof DrawerLayout && view.getVisibility() != View.VISIBLE) {
            System.out.println(indent + "-- menu (closed)");
        } else if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "page: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty field shows its hint in parentheses, such as "(Email)".
            if (text.isEmpty() && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (view instanceof Checkable) {
                text = (((Checkable) view).isChecked() ? "[on] " : "[off] ") + text;
            }
            if (textView.getError() != null) {
                text += " ! " + textView.getError();
            }
            // Only ids whose top byte is 0x7f, the app's own resources, get their entry name as a
            // prefix.
            String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) + ": " : "";
            // A view with neither text nor hint prints no line.
            if (!text.isEmpty()) {
                System.out.println(indent + name + text);
            }
        }
        // Children are printed at the same indent, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
