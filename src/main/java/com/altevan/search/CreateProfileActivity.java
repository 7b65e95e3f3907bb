/*
 * Registers a user account. Saripaar annotations check the form fields, and when they pass, one
 * multipart POST sends the typed values, a JSON summary of the device and any picked profile and
 * background photos to the register_user endpoint. Permissions are requested on create: granting
 * them builds the device summary, and a denial finishes the activity. The profile and background
 * flags tell the shared picker result handler which path list to fill, and the request body reads
 * those lists. On success the session is stored and DisclaimerActivity opens; a local broadcast
 * receiver, live only between onResume and onPause, tracks the Firebase token.
 */
package com.altevan.search;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevan.search.Models.PhoneInfo;
import com.altevan.search.Models.Register;
import com.altevan.search.Networking.AppHelper;
import com.altevan.search.Networking.VolleyMultipartRequest;
import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.Notification.NotificationUtils;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.Utils;
import com.altevan.search.helpers.CircleTransform;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kcode.permissionslib.main.OnRequestPermissionsCallBack;
import com.kcode.permissionslib.main.PermissionCompat;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Optional;
import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;

public class CreateProfileActivity extends BaseActivity implements View.OnClickListener,Validator.ValidationListener {
    /**
     * One receiver handles both the "registrationComplete" and "pushNotification" local
     * broadcasts; it is registered in onResume and removed in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    Gson gson;
    /**
     * phone_info holds the device JSON built in setPhoneInfo and stays null until the permissions
     * are granted; firebase_id is the stored Firebase token, null until one has been saved.
     */
    String phone_info,firebase_id;
    PhoneInfo phoneInfo;
    Validator validator;
    /**
     * Picked image paths, of which only element 0 of profilePath and backgroundpath is ever sent;
     * after a pick, photoPaths and the matching list point to the same ArrayList.
     */
    ArrayList<String> photoPaths,profilePath,backgroundpath;

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    /**
     * Saripaar requires non-empty text in this field and the next three when validate() runs.
     */
    @NotEmpty
    @BindView(R.id.et_national_id)
    EditText et_national_id;
    @NotEmpty
    @BindView(R.id.et_fname)
    EditText et_fname;
    @NotEmpty
    @BindView(R.id.et_lname)
    EditText et_lname;
    @NotEmpty
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * The email may be left blank, but when it is filled it must pass the email rule.
     */
    @Email
    @Optional
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.layout_profile_pic)
    LinearLayout layout_profile_pic;

    /**
     * These mark which image the next picker result belongs to; the click handlers set them and
     * the result handler resets them once applied.
     */
    Boolean background,profile;

    /**
     * These device fields are filled by setPhoneInfo before they are packed into PhoneInfo.
     */
    String manufacturer, brand, model, codename, board, deviceName, serialNumber;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        // Binding must come right after setContentView so the annotated views exist before tv_next
        // gets its listener below.
        ButterKnife.bind(this);
        //Receiving firebase reg id
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // Only "registrationComplete" subscribes to the global topic and refreshes
            // firebase_id; a push message just shows its text in a toast.
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // firebase successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    setFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                   String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };

        // sessionManager comes from BaseActivity; it is created here so the success handler can
        // store the login later.
        sessionManager = new SessionManager(this);
        //set click lstener
        tv_next.setOnClickListener(this);
        //init permission helper
        PermissionCompat.Builder builder = new PermissionCompat.Builder(this);
        // Both flags start false, so a picker result that arrives before either image was tapped
        // is ignored.
        profile = false;
        background = false;
        photoPaths = new ArrayList<>();
        profilePath = new ArrayList<>();
        backgroundpath = new ArrayList<>();
        // The validator scans this activity's annotated fields and reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        //add permission to permission compat requester
        builder.addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE});

        builder.addPermissionRationale("REQUIRED PERMISSIONS");
        //add PermissionCallBack
        builder.addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {

            @Override
            public void onGrant() {
                // Device info is built only here, after READ_PHONE_STATE has been granted, because
                // getDeviceId needs that permission.
                phone_info = setPhoneInfo();
                firebase_id = getFirebaseRegId();
                Log.e("phone_firebase",""+firebase_id);
            }

            @Override
            public void onDenied(String permission) {
                // Any denied permission ends the activity, so the form is never used without the
                // permissions.
                Toast.makeText(getApplicationContext(),"Permissions Required", Toast.LENGTH_LONG).show();
                finish();
            }
        });

        //request
        builder.build().request();
    }


    /**
     * Collects Build fields and the telephony device id into a PhoneInfo, serializes it with Gson,
     * and both stores the JSON in phone_info and returns it; model and deviceName both take
     * Build.MODEL.
     */
    private String setPhoneInfo() {
        gson = new Gson();
        manufacturer = Build.MANUFACTURER;
        brand = Build.BRAND;
        model = Build.MODEL;
        codename = Build.DEVICE;
        board = Build.BOARD;
        deviceName = Build.MODEL;
        TelephonyManager tManager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony device id is what fills the serialNumber slot of PhoneInfo.
        String uid = tManager.getDeviceId();
        serialNumber = uid;
        phoneInfo = new PhoneInfo(manufacturer, model, deviceName, board, brand, serialNumber);
        phone_info = gson.toJson(phoneInfo);
        Log.e("createdJson", phone_info);
        return phone_info;
    }


    /**
     * This refreshes firebase_id from the "ah_firebase" preferences (private to the app).
     * It yields null if no "regId" has been stored yet.
     */
    private void setFirebaseRegId() {
        // Retrieve the registration token
        SharedPreferences pref =  getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);

        String regId = pref.getString("regId", null);
        firebase_id = regId;

         Log.e("FIREBASE", "Firebase reg id: " + firebase_id);
    }

    /**
     * Reads the same "regId" entry as setFirebaseRegId but returns it instead of storing it in the
     * field; the result is null when nothing is saved.
     */
    private String getFirebaseRegId() {
        // Retrieve the registration token
        SharedPreferences pref =  getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);

        String regId = pref.getString("regId", null);


       Log.e("FIREBASE", "Firebase reg id: " + regId);
        return regId;
    }

    @Override
    public void onClick(View v) {
        // Only tv_next is routed here; the two image views use the @OnClick methods instead.
        switch (v.getId())
        {
            case R.id.tv_next:
                // Saripaar answers through onValidationSucceeded, which starts the request, or
                // through onValidationFailed.
                validator.validate();

                break;
        }
    }

    /**
     * completing profile creation
     */
    private void saveProfileAccount() {

        // The dialog stays up until the response listener or the error listener removes it.
        Utils.showSimpleProgressDialog(CreateProfileActivity.this,getResources().getString(R.string.create_profile),getResources().getString(R.string.message_registering),false);
        String url = Constant.api_base_url + "register_user";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset before Gson parses
                        // it.
                        String resultResponse = new String(response.data);
                        Utils.removeSimpleProgressDialog();
                        Log.d("Response", resultResponse);
                        Utils.removeSimpleProgressDialog();
                        Gson gson = new Gson();
                        Register register;
                        try {
                            // Malformed JSON is caught and turned into null, so it falls through
                            // to the error toast below.
                            register = gson.fromJson(resultResponse, Register.class);
                        } catch (JsonSyntaxException e) {
                            register = null;
                        }
                        // Only the status "000" counts as success. Any other status, or an answer
                        // with none, shows the network error toast and keeps the user on this screen.
                        if (register != null && "000".equals(register.getStatus()))
                        {
                            //save details of logged on User and move to the disclaimer
                            sessionManager.createLoginSession(register.getInformation().getIdUser(),
                                    register.getInformation().getEmailUser(),
                                    register.getInformation().getFirstName(),
                                    register.getInformation().getLastName(),
                                    register.getInformation().getNationalId(),
                                    register.getInformation().getPhoneNumber(),
                                    register.getInformation().getBackPhoto(),
                                    register.getInformation().getProfilPhoto());
                            // A new account starts with both notification settings set to "1".
                            sessionManager.setRoadNotifications("1");
                            sessionManager.setOtherNotifications("1");


                            Toast.makeText(getBaseContext(),getResources().getString(R.string.succes_account), Toast.LENGTH_LONG).show();


                            // Calling finish() after startActivity removes this form from the back
                            // stack, so Back does not return to it.
                            Intent intent = new Intent(CreateProfileActivity.this, DisclaimerActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This covers failures where no usable answer arrives; the user stays on the form
                // and can submit again.
                Utils.removeSimpleProgressDialog();
                Toast.makeText(getBaseContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the field texts are read at
                // send time, not when the request object was created.
                firebase_id = getFirebaseRegId();
                String phone_number = et_phone.getText().toString();
                String first_name = et_fname.getText().toString();
                String lastname = et_lname.getText().toString();
                String email_user = et_email.getText().toString();
                String national_id = et_national_id.getText().toString();

                Map<String, String> params = new HashMap<>();
                // Constant.api_key travels as the app_login form field.
                params.put("app_login", Constant.api_key);
                params.put("phone_info", phone_info);

                params.put("phone_number", phone_number);
                params.put("first_name", first_name);
                params.put("last_name", lastname);
                params.put("email_user", email_user);
                params.put("national_id", national_id);
                // registrationId takes the token straight from FirebaseInstanceId, which can be
                // null before Firebase has issued one.
                params.put("registrationId", FirebaseInstanceId.getInstance().getToken());


                return params;
            }

            // Each image is read from the picked file, so it goes up whole even while the view
            // still loads it.
            @Override
            protected Map<String, DataPart> getByteData() {
                // A part is added only for a list that holds a path, so with no picks the request
                // carries only the text fields.
                Map<String, DataPart> params = new HashMap<>();

                if (!backgroundpath.isEmpty()) {
                    // The server receives the part names back_photo and profil_photo with fixed
                    // file names, each part labelled image/jpeg.
                    params.put("back_photo", new DataPart("file_cover.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), Drawable.createFromPath(backgroundpath.get(0))), "image/jpeg"));
                }

                if (!profilePath.isEmpty()) {
                    params.put("profil_photo", new DataPart("file_avatar.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), Drawable.createFromPath(profilePath.get(0))), "image/jpeg"));

                }


                return params;
            }
        };
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(volleyMultipartRequest);
    }

    @Override
    public void onValidationSucceeded() {
        saveProfileAccount();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every failed view is handled; a field that breaks several rules gets one collated
        // message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // Views other than EditText cannot show an inline error, so their message goes to
                // a toast.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Passing profilePath as the selected files lets the picker show the current choice, and a
     * count limit of 1 keeps one photo per slot.
     */
    @OnClick(R.id.iv_profile)
    void select_profile()
    {
        // The flags are set before the picker opens so onActivityResult knows the result is for
        // the profile image.
        profile = true;
        background = false;
        //on profile image click
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(profilePath)
                .setActivityTheme(R.style.AppTheme)
                .pickPhoto(this);
    }
    /**
     * Mirrors select_profile for the background image, marking the result for backgroundpath.
     */
    @OnClick(R.id.iv_background)
    void select_background()
    {
        background =  true;
        profile = false;
        Log.e("Background", "clicked");
        // on background image click
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(backgroundpath)
                .setActivityTheme(R.style.AppTheme)
                .pickPhoto(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the photo picker request code is handled; other results fall through untouched.
        switch (requestCode) {
            // photo picker request
            case FilePickerConst.REQUEST_CODE_PHOTO:
                // A cancelled pick or a missing Intent leaves the paths, images and flags as they
                // were.
                if ((resultCode == Activity.RESULT_OK && data != null)) {

                    if(profile)
                    {
                        // A new list is made for each pick, so the earlier selection is replaced,
                        // not appended to; for example, picking /a.jpg when profilePath held
                        // /b.jpg leaves profilePath as [/a.jpg].
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));

                        profilePath = photoPaths;
                        Picasso.with(getApplicationContext())
                                .load("file://" + profilePath.get(0))
                                .transform(new CircleTransform())
                                .placeholder(R.drawable.ic_launcher_background)
                                .into(iv_profile);
                        // Clearing the flag means a later result with neither flag set does
                        // nothing.
                        profile = false;
                    }else if(background)
                    {
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));
                        backgroundpath = photoPaths;

                        // The size of ivBackground is known only after layout, so loading waits
                        // for the next layout pass and then resizes the image to the view's
                        // measured width and height.
                        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // One load per pick: the listener goes with the first pass.
                                        ivBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // For example, a view measured at 1080 by 400 gets a 1080
                                        // by 400 bitmap, whatever the photo's own size.
                                        int width = ivBackground.getWidth();
                                        int height = ivBackground.getHeight();
                                        Picasso.with(CreateProfileActivity.this)
                                                .load("file://" + backgroundpath.get(0))
                                                .resize(width,height)
                                                .into(ivBackground);
                                    }
                                });
                        background = false;
                    }



                }
        }
    }
    /**
     * Sends the same form through the upload service instead of Volley, with the session token as
     * the Authorization header and up to two retries. One request starts for each entry in
     * photoPaths, each under its own random UUID, and every request carries element 0 of both
     * lists.
     */
    public void uploadMultipart(ArrayList<String> profile_pic, ArrayList<String> background_pic) {

        Log.e("UploadData",photoPaths+"   and   "+ background_pic);

        try

        {

            for (int i = 0; i < photoPaths.size(); i++) {

                //unique upload id
                String id = UUID.randomUUID().toString();
                Log.e("Uploading", photoPaths.get(i));

                //Uploading code
                new MultipartUploadRequest(this, id, Constant.api_base_url + "register_user")
                        .addHeader("Accept", "application/json")
                        .addHeader("Authorization", sessionManager.getSessionToken())
                        .addFileToUpload(profile_pic.get(0), "profil_photo") //Adding file
                        .addFileToUpload(background_pic.get(0), "back_photo")
                        .addParameter("app_login", Constant.api_key)
                        .addParameter("phone_info", phone_info)
                        .addParameter("phone_number", et_phone.getText().toString())
                        .addParameter("first_name", et_fname.getText().toString())
                        .addParameter("last_name", et_lname.getText().toString())
                        .addParameter("email_user", et_email.getText().toString())
                        .addParameter("national_id", et_national_id.getText().toString())
                        .addParameter("registrationId", FirebaseInstanceId.getInstance().getToken())
                        .setMaxRetries(2)
                        .startUpload();

                if(!profile_pic.isEmpty()) {}

                if(!background_pic.isEmpty()) {}

            }

        } catch (Exception exc)

        {
            // Any exception while building or starting a request, including get(0) on an empty
            // list, ends the loop and is logged and shown in a toast.
            Log.e("UploadError",exc.getMessage(),exc);
            Toast.makeText(this, "" + exc.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        // Both filters are registered for the one receiver, so either action reaches the same
        // onReceive.
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // A single unregisterReceiver drops the receiver from both filters, so no broadcast is
        // handled while the activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

}
