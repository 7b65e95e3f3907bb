/*
 * Shows the clearance progress of one vehicle, found by chassis number, as eleven steps. onCreate
 * takes the number from the intent, reads the position once from SimpleLocation and the session
 * token from SessionManager, then getChasisDetail posts them through the shared Volley queue
 * behind a progress dialog. The answer is decoded into VehicleInfo with Gson, and for status "000"
 * setData marks each step whose field is filled. A VehicleInfo parsed from the intent is replaced
 * by the server's answer, since only the answer reaches setData.
 */
package com.altevan.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.altevan.search.Models.VehicleInfo.VehicleInfo;
import com.altevan.search.Networking.CacheRequest;
import com.altevan.search.Networking.SimpleLocation;
import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.Utils.Connectivity;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChasisDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_chasis_number)
    TextView tv_chasis_number;

    @BindView(R.id.tv_chasis_make)
    TextView tv_chasis_make;

    @BindView(R.id.tv_chasis_model_number)
    TextView tv_chasis_model_number;

    /**
     * Steps 0 to 10 each have a container, a tick icon and a date label with the same index;
     * setData turns the container green and the icon to a tick when that step has data.
     */
    @BindView(R.id.ll_step_0)
    LinearLayout ll_step_0;
    @BindView(R.id.ll_step_1)
    LinearLayout ll_step_1;
    @BindView(R.id.ll_step_2)
    LinearLayout ll_step_2;
    @BindView(R.id.ll_step_3)
    LinearLayout ll_step_3;
    @BindView(R.id.ll_step_4)
    LinearLayout ll_step_4;
    @BindView(R.id.ll_step_5)
    LinearLayout ll_step_5;
    @BindView(R.id.ll_step_6)
    LinearLayout ll_step_6;
    @BindView(R.id.ll_step_7)
    LinearLayout ll_step_7;
    @BindView(R.id.ll_step_8)
    LinearLayout ll_step_8;
    @BindView(R.id.ll_step_9)
    LinearLayout ll_step_9;
    @BindView(R.id.ll_step_10)
    LinearLayout ll_step_10;

    @BindView(R.id.iv_step_0)
    ImageView iv_step_0;
    @BindView(R.id.iv_step_1)
    ImageView iv_step_1;
    @BindView(R.id.iv_step_2)
    ImageView iv_step_2;
    @BindView(R.id.iv_step_3)
    ImageView iv_step_3;
    @BindView(R.id.iv_step_4)
    ImageView iv_step_4;
    @BindView(R.id.iv_step_5)
    ImageView iv_step_5;
    @BindView(R.id.iv_step_6)
    ImageView iv_step_6;
    @BindView(R.id.iv_step_7)
    ImageView iv_step_7;
    @BindView(R.id.iv_step_8)
    ImageView iv_step_8;
    @BindView(R.id.iv_step_9)
    ImageView iv_step_9;
    @BindView(R.id.iv_step_10)
    ImageView iv_step_10;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;


    @BindView(R.id.tv_date_0)
    TextView tv_date_0;
    @BindView(R.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R.id.tv_date_3)
    TextView tv_date_3;
    @BindView(R.id.tv_date_4)
    TextView tv_date_4;
    @BindView(R.id.tv_date_5)
    TextView tv_date_5;
    @BindView(R.id.tv_date_6)
    TextView tv_date_6;
    @BindView(R.id.tv_date_7)
    TextView tv_date_7;
    @BindView(R.id.tv_date_8)
    TextView tv_date_8;
    @BindView(R.id.tv_date_9)
    TextView tv_date_9;
    @BindView(R.id.tv_date_10)
    TextView tv_date_10;

    /**
     * Extra labels that setData fills as "label:value" for steps 5, 8 and 4, next to those steps'
     * dates.
     */
    @BindView(R.id.tv_assurance_5)
    TextView tv_assurance_5;

    @BindView(R.id.tv_num_immatriculation_8)
    TextView tv_num_immatriculation_8;
    @BindView(R.id.tv_direction_4)
    TextView tv_direction_4;

    /**
     * Values set on create and handed to getChasisDetail; the request reads the parameters it was
     * given, not these fields.
     */
    String current_latitude;
    String current_longitude;
    String phone_number;
    /**
     * Used only for the intent's content; the response listener builds its own Gson.
     */
    Gson gson;

    /**
     * Set from the intent's content, then replaced in onResponse; null when the answer cannot be
     * decoded.
     */
    VehicleInfo vehicleInfo;
    /**
     * Holds the session token, which is sent as the userId parameter.
     */
    String user_id = "";

    String  chasis_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chasis_details);
        gson = new Gson();
        ButterKnife.bind(this);
        // "content" takes priority over "chasis_num". If there are no extras, or content lacks
        // Num_Chassis or fails to parse, chasis_number stays empty and is still shown and sent.
        if (getIntent().getExtras() != null) {
            if(getIntent().getStringExtra("content")!=null) {
                String  content= getIntent().getStringExtra("content");
                try {
                    // Num_Chassis is read first, so if it is missing the JSONException skips the
                    // Gson parse and vehicleInfo stays null.
                    chasis_number=new JSONObject(content).getString("Num_Chassis");
                    vehicleInfo = gson.fromJson(content, VehicleInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // If extras exist but carry neither key, getStringExtra gives null, so
                // chasis_number becomes null and the label shows the text "null".
                chasis_number=getIntent().getStringExtra("chasis_num");
            }
        }
        simpleLocation=new SimpleLocation(this);
        sessionManager=new SessionManager(this);
        // The phone number sent with each request is this fixed literal, not read from the device
        // or the session.
        phone_number ="9876543211";
        // The position is read once here and not refreshed, so the request carries where the
        // device was when the screen opened.
        current_latitude=String.valueOf(simpleLocation.getLatitude());
        current_longitude=String.valueOf(simpleLocation.getLongitude());
        user_id = sessionManager.getSessionToken();
        tv_chasis_number.setText(getResources().getString(R.string.number_chasis)+chasis_number);
        // The request starts on every onCreate, so a recreated activity asks the server again.
        getChasisDetail(phone_number,current_latitude,current_longitude,chasis_number,user_id);
    }
    /**
     * The anonymous request captures these final parameters, which shadow the fields of the same
     * names, so getParams and getCacheKey send exactly the values passed here.
     */
    public void getChasisDetail(final String phone_number, final String current_latitude, final String current_longitude, final String chasis_number,final String user_id){
        // The dialog opened here is removed in both listeners, so every answer or error closes it.
        Utils.showSimpleProgressDialog(this,"DTRF", getResources().getString(R.string.loading_chasis_detail),false);
        String url=Constant.api_base_url+"vehicule_information";
        // CacheRequest hands back the raw NetworkResponse, so the body is decoded to text by hand
        // in onResponse.
        CacheRequest strReq = new CacheRequest(Request.Method.POST,
                url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse nresponse) {
                // Removed before parsing so the dialog closes whatever the status turns out to be.
                Utils.removeSimpleProgressDialog();
                String response = null;
                try {
                    // The charset comes from the Content-Type header through HttpHeaderParser; if
                    // it is unsupported, response stays null.
                    response = new String(nresponse.data,
                            HttpHeaderParser.parseCharset(nresponse.headers));
                    Log.e("Response",""+response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                try {
                    // Gson returns null for a null body, and malformed JSON is caught just below,
                    // so both cases end in the network-error toast.
                    vehicleInfo = gson.fromJson(response, VehicleInfo.class);
                } catch (JsonSyntaxException e) {
                    vehicleInfo = null;
                }
                // Only "000" fills the steps and only "003" shows a warning; an answer with no
                // status is shown as a network error, and any other status leaves the screen
                // unchanged with no message.
                if (vehicleInfo == null || vehicleInfo.getStatus() == null) {
                    Utils.showToast(getResources().getString(R.string.network_error),ChasisDetailsActivity.this);
                } else if (vehicleInfo.getStatus().equals("000")) {
                    setData(vehicleInfo);
                }else if(vehicleInfo.getStatus().equals("003")){
                    Toast.makeText(getBaseContext(),getResources().getString(R.string.incorrect_chasis_number), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the log depends on connectivity; the toast and the dialog removal happen
                // either way.
                if (Connectivity.isConnected(getApplicationContext())) {
                    VolleyLog.d("VollyError", "Error: " + error.getMessage());
                }
                Utils.showToast(getResources().getString(R.string.network_error),ChasisDetailsActivity.this);
                Utils.removeSimpleProgressDialog();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                // Called for the body and again from getCacheKey, so the preference is read each
                // time; the value is empty when no id has been stored.
                String f_id=getFirebaseRegId();
                Map<String, String> params = new HashMap<String, String>();
                // The map is rebuilt on each call with the same seven keys; values come from the
                // captured parameters plus the stored registration id.
                params.put("app_login",Constant.api_key);
                params.put("phone_number", phone_number);
                params.put("latitude_request",current_latitude);
                params.put("num_chassis", chasis_number);
                params.put("userId", user_id);
                params.put("longitude_request",current_longitude);
                params.put("registrationId",f_id);

                return params;
            }


            // Asks for JSON; nothing else is set in the headers, so the session token travels only
            // as the userId param.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                return params;

            }

            @Override
            public String getCacheKey() {
                // Because the params include position, session token and registration id, the same
                // chassis looked up from another place gets a different key.
                return generateCacheKeyWithParam(super.getCacheKey(), getParams());
            }
        };

        // 15 s timeout with Volley's default retry count and backoff: with one retry and
        // multiplier 1, the retry waits 15000 + 15000 × 1 = 30000 ms, so the error listener can be
        // reached about 45 s after sending.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Volley delivers both listeners on the main thread later; onCreate returns right after
        // queueing.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }
    // Appends the POST params to the key so requests with different params are cached separately
    public static String generateCacheKeyWithParam(String url, Map<String, String> params) {
        // Entries are joined with no separator, in HashMap iteration order; for base key K and
        // params {a=1, b=2} the result is "Ka=1b=2" or "Kb=2a=1", depending on that order.
        for (Map.Entry<String, String> entry: params.entrySet()) {
            url += entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }
    /**
     * Called from onResponse for status "000"; it expects getInformation() and each date field to
     * be non-null, since equals is called on them. A step counts as done when its field is not the
     * empty string. The else branches only clear text: they do not reset the background or icon,
     * which keep what the layout set.
     */
    void setData(VehicleInfo vehicleInfo){
        tv_chasis_make.setText(vehicleInfo.getInformation().getLibMarque());
                tv_chasis_model_number.setText(vehicleInfo.getInformation().getLibModele());
                // Step 0 shows one of two fixed strings rather than the COTEC date itself.
                if(!vehicleInfo.getInformation().getDate_COTEC().equals("")) {
                    ll_step_0.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_0.setText(getResources().getString(R.string.attente_folder));
                    iv_step_0.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_0.setText(getResources().getString(R.string.no_attente_folder));
                }
                if(!vehicleInfo.getInformation().getDateTransitaire().equals("")) {
                    ll_step_1.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_1.setText(vehicleInfo.getInformation().getDateTransitaire());
                    iv_step_1.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_1.setText("");
                }
                if(!vehicleInfo.getInformation().getDateControleDouanier().equals("")) {
                    ll_step_2.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_2.setText(vehicleInfo.getInformation().getDateControleDouanier());
                    iv_step_2.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_2.setText("");
                }
                if(!vehicleInfo.getInformation().getDateRDVPaiement().equals("")) {
                    ll_step_3.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_3.setText(vehicleInfo.getInformation().getDateRDVPaiement());
                    iv_step_3.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_3.setText("");
                }
                if(!vehicleInfo.getInformation().getDateTechicien().equals("")) {
                    ll_step_4.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_4.setText(vehicleInfo.getInformation().getDateTechicien());
                    // Step 4 also shows the direction as label:value, e.g. the other_step_4 text,
                    // a colon, then getDirectionEngin().
                    tv_direction_4.setText(getResources().getString(R.string.other_step_4)+":"+vehicleInfo.getInformation().getDirectionEngin());
                    iv_step_4.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_4.setText("");
                    tv_direction_4.setText("");
                }
                if(!vehicleInfo.getInformation().getDateContratAssurance().equals("")) {
                    ll_step_5.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_5.setText(vehicleInfo.getInformation().getDateContratAssurance());
                    tv_assurance_5.setText(getResources().getString(R.string.other_step_5)+":"+vehicleInfo.getInformation().getNumContratAssurance());
                    iv_step_5.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_assurance_5.setText("");
                    tv_date_5.setText("");
                }
                if(!vehicleInfo.getInformation().getDatePaiement().equals("")) {
                    ll_step_6.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_6.setText(vehicleInfo.getInformation().getDatePaiement());
                    iv_step_6.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_6.setText("");
                }
                // Step 7 is decided by the card number, not a date, and that number is written
                // into the step's date label with its prefix.
                if(!vehicleInfo.getInformation().getNumCarteGise().equals("")) {
                    ll_step_7.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_7.setText(getResources().getString(R.string.other_step_7)+":"+vehicleInfo.getInformation().getNumCarteGise());
                    iv_step_7.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_7.setText("");
                }
                if(!vehicleInfo.getInformation().getDateImmatricularion().equals("")) {
                    ll_step_8.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_8.setText(vehicleInfo.getInformation().getDateImmatricularion());
                    tv_num_immatriculation_8.setText(getResources().getString(R.string.other_step_8)+":"+vehicleInfo.getInformation().getNumImmatriculationAuto());
                    iv_step_8.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_8.setText("");
                    tv_num_immatriculation_8.setText("");
                }
                if(!vehicleInfo.getInformation().getDateImpresCGAuto().equals("")) {
                    ll_step_9.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_9.setText(vehicleInfo.getInformation().getDateImpresCGAuto());
                    iv_step_9.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_9.setText("");
                }

                // Step 10 compares the text form of the value with "false", so any other text,
                // such as "true", marks the step and is itself shown as the date line.
                if(!vehicleInfo.getInformation().getCarteGriseEtablieAuto().toString().equals("false")) {
                    ll_step_10.setBackground(getResources().getDrawable(R.drawable.rectangle_green_border_semi_rounded));
                    tv_date_10.setText(vehicleInfo.getInformation().getCarteGriseEtablieAuto().toString());
                    iv_step_10.setImageResource(R.drawable.tick_filled);
                }else{
                    tv_date_10.setText("");
                }

    }
    private String getFirebaseRegId() {
        SharedPreferences pref;
        // The id is read from key "regId" in the private file "ah_firebase".
        pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", "");
        // Logged at error level on every call, including each getParams call.
        Log.e("FIREBASE", "Firebase reg id: " + regId);

        return regId;
    }
    /**
     * Closing only finishes this activity; the queued request is left to complete.
     */
    @OnClick(R.id.iv_cancel)
    void cancel(){
        finish();
    }
}
