package com.altevan.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevan.search.Utils.Constant;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Starts the app on Robolectric, its host here, against the API stand-in on 127.0.0.1, and prints
 * the texts each screen shows. Not a test: the test command does not run it (see README).
 *
 * -Dactivity=NAME   the activity to open (default SplashActivity, the launcher)
 * -Dsteps="..."     what the user then does, ';'-separated: "id=text" types into a view, "id" taps it
 *
 * The user grants the permissions the app asks for. The app's preferences are kept in
 * target/start/ from one run to the next, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final Path SAVED = Paths.get("target/start/shared_prefs");

    private Application app;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Path prefs = app.getDataDir().toPath().resolve("shared_prefs");
        copy(SAVED, prefs);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        ApiServer server = new ApiServer(0, Paths.get("stubs/api/data"));
        server.start();
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        Constant.api_base_url = base;
        Constant.api_profile_base_url = base + "file/profil_photo/";
        Constant.api_cover_cover_url = base + "file/profil_cover/";
        try {
            String name = System.getProperty("activity", "SplashActivity");
            Class<? extends Activity> first = Class.forName(name.startsWith("com.") ? name : "com.altevan.search." + name).asSubclass(Activity.class);
            Activity screen = show(Robolectric.buildActivity(first).setup().get());
            for (String step : System.getProperty("steps", "").split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + step.trim());
                if (act(screen, step.trim())) {
                    screen = show(screen);
                }
            }
        } finally {
            server.stop();
            copy(prefs, SAVED);
        }
    }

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
     * Returns whether the step was a tap, after which the screen may change.
     */
    private boolean act(Activity screen, String step) {
        String[] parts = step.split("=", 2);
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = screen.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + parts[0] + " on " + screen.getClass().getSimpleName());
        }
        if (parts.length == 2) {
            ((TextView) view).setText(parts[1]);
            return false;
        }
        view.performClick();
        return true;
    }

    /**
     * Lets the app work for a while (network answers, the services it starts), follows the screens
     * it opens, and prints the one in front.
     */
    @SuppressWarnings("unchecked")
    private Activity show(Activity screen) throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("== " + screen.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                i = 0;
            } else if (next != null) {
                System.out.println("== " + screen.getClass().getSimpleName() + " asks the system for " + next.getAction());
            }
        }
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
        }
        return screen;
    }

    private void print(View view, String indent) {
        if (view.getParent() instanceof DrawerLayout && view.getVisibility() != View.VISIBLE) {
            System.out.println(indent + "-- menu (closed)");
        } else if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.isEmpty() && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) + ": " : "";
            if (!text.isEmpty()) {
                System.out.println(indent + name + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
