/*
 * Lets the signed-in user edit their profile. The form fields and both images start from
 * SessionManager, and the user may pick a new avatar or cover through the file picker. A valid
 * form goes up as one multipart POST to the register_user endpoint. The profile and background
 * flags record which image view opened the picker, so onActivityResult knows whether to fill
 * profilePath or backgroundpath, and getByteData reads those lists when the request body is built.
 * Device details become a JSON string once in onCreateView and go with every update. A reply with
 * status "000" rewrites the session from the returned data and puts a ProfileFragment back in the
 * frame.
 */
package com.altevan.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altevan.search.Models.PhoneInfo;
import com.altevan.search.Models.Register;
import com.altevan.search.Networking.AppHelper;
import com.altevan.search.Networking.VolleyMultipartRequest;
import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.Utils;
import com.altevan.search.helpers.CircleTransform;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProfileFragment extends Fragment implements Validator.ValidationListener {
    public static final String TAG = EditProfileFragment.class.getSimpleName();
    /**
     * Checks the annotated fields when update is tapped, and reports back to this fragment through
     * onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;


    /**
     * First name, last name, national id and phone must be non-empty before the form can go up.
     * The email field has no rule, so it may be sent empty.
     */
    @NotEmpty
    @BindView(R.id.tv_profile_fname)
    EditText tv_profile_fname;

    @NotEmpty
    @BindView(R.id.tv_profile_lname)
    EditText tv_profile_lname;


    @NotEmpty
    @BindView(R.id.tv_profile_id)
    EditText tv_profile_id;
    @BindView(R.id.tv_profile_email_id)
    EditText tv_profile_email_id;



    @NotEmpty
    @BindView(R.id.tv_profile_phone)
    EditText tv_profile_phone;

    @BindView(R.id.tv_update_profile)
    TextView tv_update_profile;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Host activity, set in onActivityCreated and null before then, so code that runs earlier must
     * take its context from elsewhere.
     */
    private MainActivity mainActivity;
    SessionManager sessionManager;

    @BindView(R.id.iv_profile)
    ImageView iv_profile;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    /**
     * phone_info is the JSON form of the device details. It is built once in onCreateView and sent
     * as the phone_info parameter with every update.
     */
    String phone_info, deviceName;
    Gson gson;
    String manufacturer;
    String brand;
    String model;
    /**
     * Holds the telephony device id. It is set only when READ_PHONE_STATE is granted.
     */
    String serialNumber;
    String codename;
    String board;
    /**
     * Records which image view last opened the picker. The click handlers set one and clear the
     * other, and the handled result clears it again.
     */
    Boolean background, profile;

    String  name;

    PhoneInfo phoneInfo;



    /**
     * Creates the fragment with no arguments. All of its data comes from SessionManager when the
     * view is built.
     */
    public static EditProfileFragment newInstance() {

        EditProfileFragment fragment = new EditProfileFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_edit_profile, container, false);
        ButterKnife.bind(this, view);

        validator = new Validator(this);
        validator.setValidationListener(this);
        sessionManager = new SessionManager(view.getContext());
        Log.e("editpro", sessionManager.getNationalNumber());
        // Pre-fills the form with the values stored in the session by the last login or update.
        tv_profile_fname.setText(sessionManager.getFirstName());
        tv_profile_lname.setText(sessionManager.getLastName());
        tv_profile_phone.setText(sessionManager.getPhoneNum());
        tv_profile_email_id.setText(sessionManager.getEmail());
        tv_profile_id.setText(sessionManager.getNationalNumber());

        // mainActivity is only assigned in onActivityCreated, so use the view's context here
        Picasso.with(view.getContext()).load(Constant.api_profile_base_url + sessionManager.getProfilepic()).transform(new CircleTransform()).placeholder(R.mipmap.ic_launcher).into(iv_profile);

        // Waits for layout so Picasso can resize the cover to the view's measured width and
        // height. The listener goes with the first layout pass, so the cover loads once.
        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = ivBackground.getWidth();
                int height=ivBackground.getHeight();

                Picasso.with(mainActivity).load(Constant.api_cover_cover_url+ sessionManager.getCover()).resize(width, height).into(ivBackground);
            }
        });

        // Resets picker state for each new view. Empty path lists make getByteData add no image
        // part, so an update with no new pick sends only the text fields.
        profile = false;
        background = false;
        photoPaths = new ArrayList<>();
        profilePath = new ArrayList<>();
        backgroundpath=new ArrayList<>();

        gson = new Gson();

        // These Build values describe the device. deviceName and model both take Build.MODEL.
        manufacturer = Build.MANUFACTURER;
        brand = Build.BRAND;
        model = Build.MODEL;
        codename = Build.DEVICE;
        board = Build.BOARD;
        deviceName = Build.MODEL;
        if (ActivityCompat.checkSelfPermission(view.getContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            // Without READ_PHONE_STATE the device details go without the device id.
            phone_info = gson.toJson(new PhoneInfo(manufacturer, model, deviceName, board, brand, null));
        } else {
            // With the permission granted, the telephony device id becomes the last PhoneInfo
            // value instead of null.
            TelephonyManager tManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String uid = tManager.getDeviceId();

            serialNumber = uid;

            phoneInfo = new PhoneInfo(manufacturer, model, deviceName, board, brand, serialNumber);

            phone_info = gson.toJson(phoneInfo);

            Log.e("createdJson", phone_info);
        }


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here. The activity's setup then receives this layout's toolbar.
        mainActivity = (MainActivity) getActivity();
        mainActivity.setup(toolbar);
    }

    @OnClick(R.id.tv_update_profile)
    void update_profile() {
        // Runs the annotation checks. The outcome comes back through onValidationSucceeded or
        // onValidationFailed, not as a return value.
        validator.validate();
    }

    @OnClick(R.id.tv_cancel)
    void move_back() {
        // Leaves this screen by putting a new ProfileFragment in the frame.
        // commitNowAllowingStateLoss swaps it at once, even after state is saved, and edits that
        // were not sent are dropped.
        mainActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, ProfileFragment.newInstance(), ProfileFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    @OnClick(R.id.iv_profile)
    void select_profile(){
        // Marks the avatar as the picker target before launching, so onActivityResult fills
        // profilePath. Passing the current list shows the last pick as selected, and a max count
        // of 1 keeps at most one path.
        profile =true;
        background=false;
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(profilePath)
                .setActivityTheme(R.style.AppTheme)
                .pickPhoto(this);
    }

    @OnClick(R.id.iv_background)
    void select_background(){
        // Works like select_profile but for the cover, with backgroundpath as the current
        // selection.
        background = true;
        profile =false;

        Log.e("Background","clicked");
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(backgroundpath)
                .setActivityTheme(R.style.AppTheme)
                .pickPhoto(this);
    }

    ArrayList<String> photoPaths;
    ArrayList<String> profilePath;
    ArrayList<String> backgroundpath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's photo request code is handled. A cancelled pick or a null intent
        // leaves both path lists and both flags as they were.
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {

                    if(profile){

                        // A fresh list is made before it is filled, so profilePath and
                        // backgroundpath never share one list object even though both pass through
                        // photoPaths.
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));
                        profilePath= photoPaths;

                        // Shows the picked file at once as a circle. The file is read again from
                        // its path when getByteData builds the upload.
                        Picasso.with(getContext()).load("file://" + profilePath.get(0)).transform(new CircleTransform()).placeholder(R.drawable.ic_launcher_background).into(iv_profile);
                        profile = false;
                    }
                    else if(background){
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(data.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_PHOTOS));
                        backgroundpath =photoPaths;
                        // The load waits for the next layout pass so that resize gets the view's
                        // measured width and height; the listener removes itself after one call.
                        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ivBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int width = ivBackground.getWidth();
                                int height=ivBackground.getHeight();

                                Picasso.with(getContext()).load("file://" + backgroundpath.get(0)).resize(width, height).into(ivBackground);
                            }
                        });

                        background=false;
                    }

                }
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The request is only queued here, so the Update toast shows before the server answers.
        updateProfileAccount();
        Utils.showToast("Update", getContext());
    }

    private void updateProfileAccount() {

        // Non-cancellable progress dialog, closed by both the success listener and the error
        // listener.
        Utils.showSimpleProgressDialog(getContext(), "Profile Update", "Updating Your profile", false);
        // Updates post to the register_user endpoint, and the status in the reply decides whether
        // the update counts as done.
        String url = Constant.api_base_url + "register_user";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        // Decodes the body with the platform's default charset.
                        String resultResponse = new String(response.data);

                        Utils.removeSimpleProgressDialog();
                        Log.d("Response", resultResponse);
                        Utils.removeSimpleProgressDialog();

                        Gson gson = new Gson();
                        Register register;
                        try {
                            // Malformed JSON becomes null, which falls through to the error toast
                            // below instead of throwing.
                            register = gson.fromJson(resultResponse, Register.class);
                        } catch (JsonSyntaxException e) {
                            register = null;
                        }

                        // Any other status, or an answer with none, shows the error toast.
                        if (register != null && "000".equals(register.getStatus())) {
                            // Replaces the stored session with the server's copy of every field,
                            // so the next view built from SessionManager shows the updated values.
                            sessionManager.createLoginSession(register.getInformation().getIdUser(), register.getInformation().getEmailUser(), register.getInformation().getFirstName(), register.getInformation().getLastName(), register.getInformation().getNationalId(), register.getInformation().getPhoneNumber(), register.getInformation().getBackPhoto(), register.getInformation().getProfilPhoto());
                            // The reply may come after the user left this screen: the toast then
                            // goes through the activity, and the profile screen is not brought back.
                            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.profile_updated), Toast.LENGTH_LONG).show();
                            if (isAdded()) mainActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.frame, ProfileFragment.newInstance(), ProfileFragment.TAG)
                                    .commitNowAllowingStateLoss();
                        } else {
                            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.some_error_occured), Toast.LENGTH_LONG).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.removeSimpleProgressDialog();
                NetworkResponse networkResponse = error.networkResponse;

                Utils.removeSimpleProgressDialog();
                // Picks a label for the log. With no HTTP response, exact class matches tell a
                // timeout from a failed connection, and anything else, including a reply that has
                // an HTTP status, stays Unknown error. The user gets no message here; only the
                // dialog is closed.
                String errorMessage = "Unknown error";
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                }
                Log.i("Error", errorMessage);
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                // The text fields are read when the request body is built, not when update was
                // tapped.
                Map<String, String> params = new HashMap<>();
                params.put("app_login", Constant.api_key);
                params.put("phone_info", phone_info);
                params.put("phone_number", tv_profile_phone.getText().toString());
                params.put("first_name", tv_profile_fname.getText().toString());
                params.put("last_name", tv_profile_lname.getText().toString());
                params.put("email_user", tv_profile_email_id.getText().toString());
                params.put("national_id", tv_profile_id.getText().toString());
                // registrationId is the current Firebase messaging token, sent with every update.
                params.put("registrationId", FirebaseInstanceId.getInstance().getToken());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {

                Map<String, DataPart> params = new HashMap<>();

                // Each image is read from the picked file, so it goes up whole even while the
                // view still loads it.
                if (!backgroundpath.isEmpty())
                    params.put("back_photo", new DataPart("file_cover.jpg", AppHelper.getFileDataFromDrawable(getContext(), Drawable.createFromPath(backgroundpath.get(0))), "image/jpeg"));

                // The two image parts are independent. Either one, both or neither may be sent,
                // depending on what was picked since this view was created.
                if(!profilePath.isEmpty())
                    params.put("profil_photo", new DataPart("file_avatar.jpg", AppHelper.getFileDataFromDrawable(getContext(), Drawable.createFromPath(profilePath.get(0))), "image/jpeg"));

                return params;
            }
        };

        // Queued on the shared Volley queue, whose listeners run on the main thread.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule puts its collated message on its own EditText. Any view that is not an
        // EditText gets a toast instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
