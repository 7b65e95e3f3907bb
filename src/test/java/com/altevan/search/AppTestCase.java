package com.altevan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.Notification.MyFirebaseMessagingService;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import droidninja.filepicker.FilePickerActivity;
import server.ApiServer;

/**
 * Runs each test against a fresh API stand-in on 127.0.0.1 and a freshly started app: the app's
 * singletons and static screen state are those of a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer(0, Paths.get("stubs/api/data"));
        server.start();
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        Constant.api_base_url = base;
        Constant.api_profile_base_url = base + "file/profil_photo/";
        Constant.api_cover_cover_url = base + "file/profil_cover/";
        setStatic(VolleySingleton.class, "mInstance", null);
        setStatic(Picasso.class, "singleton", null);
        setStatic(Utils.class, "mProgressDialog", null);
        DisclaimerActivity.Type_view = "1";
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void register(String firstName, String lastName) {
        new SessionManager(app).createLoginSession("1", "awa@example.com", firstName, lastName, "1234567890123", "770000001", "", "");
    }

    /**
     * The launcher, then the screen it opens, then the services the app started.
     */
    protected MainActivity startHome() {
        Activity launcher = Robolectric.setupActivity(SplashActivity.class);
        MainActivity home = follow(launcher, MainActivity.class);
        runStartedServices();
        return home;
    }

    /**
     * The host's part that Robolectric leaves out: runs each service the app started.
     */
    @SuppressWarnings("unchecked")
    protected void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * Starts, as the system would, the activity that `from` started last; it must be of type cls.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Hands a push with these data (key, value, ...) to the app's messaging service, as the
     * platform delivers one; its timestamp is now unless the data give one.
     */
    protected void push(String... data) {
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        app.startService(message);
        runStartedServices();
    }

    /**
     * Taps the one notification the app posted; it must open a screen of type cls.
     */
    protected <T extends Activity> T tapNotification(Class<T> cls) throws Exception {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        posted.get(0).contentIntent.send();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Clicks like a user: ButterKnife ignores a click until the main looper has run after the last.
     */
    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /**
     * Picks an image as a user would: the app's picker hands over to the system's, which answers
     * with the image; the picker's answer then goes back to the screen that asked.
     */
    protected static void pickPhoto(Activity screen, View photoView) throws Exception {
        click(photoView);
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();

        File image = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("src/main/res/drawable/tick_filled.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.getAction());
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Back in view after the picker, the screen is laid out again.
        screen.getWindow().getDecorView().requestLayout();
    }

    protected static boolean showsALoadedPhoto(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    protected static void fill(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    protected static void fillRegistration(CreateProfileActivity form, String phone) {
        fill(form, R.id.et_fname, "Awa");
        fill(form, R.id.et_lname, "Diallo");
        fill(form, R.id.et_national_id, "1234567890123");
        fill(form, R.id.et_phone, phone);
        fill(form, R.id.et_email, "awa@example.com");
    }

    protected CreateProfileActivity openRegistration() {
        return follow(Robolectric.setupActivity(SplashActivity.class), CreateProfileActivity.class);
    }

    /**
     * Registers Awa Diallo with both photos from the app's start, up to the disclaimer.
     */
    protected DisclaimerActivity registerWithPhotos() throws Exception {
        CreateProfileActivity form = openRegistration();
        pickPhoto(form, form.iv_profile);
        pickPhoto(form, form.ivBackground);
        waitUntil(() -> showsALoadedPhoto(form.iv_profile) && showsALoadedPhoto(form.ivBackground));

        fillRegistration(form, "770000001");
        click(form.findViewById(R.id.tv_next));
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(form.isFinishing());
        return follow(form, DisclaimerActivity.class);
    }

    /**
     * The texts of a list's rows, as shown.
     */
    protected static List<String> rowTexts(Activity screen, int listId, int textId) {
        idle();
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(screen, listId, i), textId));
        }
        return texts;
    }

    protected static View row(Activity screen, int listId, int position) {
        return ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * What a pull on the list starts, then the refresh's delay.
     */
    protected static void pullToRefresh(Activity screen) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeContainer))).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * The delete screen's done, then the confirmation's delete.
     */
    protected static void deleteChecked(Activity screen) {
        click(screen.findViewById(R.id.icon_done));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass until the condition holds: network answers arrive from other threads, and
     * Picasso hands its images over after a delay on the app's clock.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
