/*
 * Shows a candidate's record as five stages, together with name, category and language; each stage
 * has a marker view that turns the primary colour once that stage has data. onCreate first puts a
 * "- - -" placeholder in every text view, fills the views at once from a JSON "content" extra if
 * there is one, and then reads the session token, phone number and current location and calls
 * getLicenseDetail. That method posts these values, along with the API key, to the
 * permis_information endpoint through a cached Volley request, and on status "000" refills the
 * screen through setData. The two setData overloads apply the same rules, one to a whole response
 * and one to its inner information object.
 */
package com.altevan.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.altevan.search.Models.LicenseInfo.Information;
import com.altevan.search.Models.LicenseInfo.LicenseInfo;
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

/**
 * sessionManager and simpleLocation, used in onCreate, are not declared here and come from
 * BaseActivity.
 */
public class LicenseDetailsActivity extends BaseActivity {

    /**
     * These are the five stage markers; setData colours each marker whose stage has data and
     * leaves the others as the layout draws them.
     */
    @BindView(R.id.view_license_1)
    View view_license_1;
    @BindView(R.id.view_license_2)
    View view_license_2;
    @BindView(R.id.view_license_3)
    View view_license_3;
    @BindView(R.id.view_license_4)
    View view_license_4;
    @BindView(R.id.view_license_5)
    View view_license_5;
    @BindView(R.id.tv_license_f_name)
    TextView tv_license_f_name;
    @BindView(R.id.tv_license_l_name)
    TextView tv_license_l_name;
    @BindView(R.id.tv_license_category)
    TextView tv_license_category;
    @BindView(R.id.tv_license_language)
    TextView tv_license_language;
    @BindView(R.id.tv_license_date_2)
    TextView tv_license_date_2;
    @BindView(R.id.tv_license_date_3)
    TextView tv_license_date_3;
    @BindView(R.id.tv_license_date_4)
    TextView tv_license_date_4;
    @BindView(R.id.tv_license_date_5)
    TextView tv_license_date_5;
    @BindView(R.id.tv_license_date_6)
    TextView tv_license_date_6;
    @BindView(R.id.tv_license_location_3)
    TextView tv_license_location_3;
    @BindView(R.id.tv_license_location_4)
    TextView tv_license_location_4;
    @BindView(R.id.tv_license_score_4)
    TextView tv_license_score_4;
    @BindView(R.id.tv_license_time_2)
    TextView tv_license_time_2;
    @BindView(R.id.tv_license_time_3)
    TextView tv_license_time_3;
    @BindView(R.id.tv_license_time_4)
    TextView tv_license_time_4;
    @BindView(R.id.tv_license_time_5)
    TextView tv_license_time_5;
    @BindView(R.id.tv_license_time_6)
    TextView tv_license_time_6;

    /**
     * Sent as the "national_id" parameter; it comes from the "license_num" extra or from the piece
     * id of the parsed content, and stays null when there are no extras or the JSON check fails.
     */
    String national_id;

    /**
     * Coordinates are read once in onCreate and turned into strings, so later location changes are
     * not sent.
     */
    String longitude_request;
    String latitude_request;
    /**
     * userId holds the session token; phone_number starts empty and is overwritten in onCreate
     * from the session.
     */
    String userId,phone_number="";
    /**
     * Holds the last parsed response, and is null when the body could not be read as LicenseInfo.
     */
    LicenseInfo licenseInfo;

    /**
     * Used for the "content" extra; getLicenseDetail makes its own Gson for the response.
     */
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks up every
        // annotated id in it.
        setContentView(R.layout.activity_license_details);
        ButterKnife.bind(this);

        gson = new Gson();

        // Placeholders keep every field showing something until data arrives. Later,
        // date_2/time_2, date_5/time_5 and date_6/time_6 keep the placeholder when their date is
        // empty, while the stage 3 and 4 date, time, location and score views are always
        // overwritten, even with empty strings.
        tv_license_category.setText("- - -");
        tv_license_date_2.setText("- - -");
        tv_license_date_3.setText("- - -");
        tv_license_date_4.setText("- - -");
        tv_license_date_5.setText("- - -");
        tv_license_date_6.setText("- - -");

        tv_license_time_2.setText("- - -");
        tv_license_time_3.setText("- - -");
        tv_license_time_4.setText("- - -");
        tv_license_time_5.setText("- - -");
        tv_license_time_6.setText("- - -");

        tv_license_f_name.setText("- - -");
        tv_license_l_name.setText("- - -");
        tv_license_language.setText("- - -");
        tv_license_location_3.setText("- - -");
        tv_license_location_4.setText("- - -");
        tv_license_score_4.setText("- - -");

        // With no extras at all, national_id stays null and the request below still goes out.
        if (getIntent().getExtras() != null) {

            // A "content" extra takes priority over "license_num": the record is drawn from it at
            // once and its id is then used for the network refresh.
            if (getIntent().getStringExtra("content") != null) {

                String content = getIntent().getStringExtra("content");

                try {
                    // validates that the extra is JSON before parsing it
                    new JSONObject(content);

                    // If the JSONException check fails, both the display and the id assignment are
                    // skipped, so the request below is sent with a null id.
                    Information licenseInformation = gson.fromJson(content, Information.class);
                    setData(licenseInformation);
                    // The file is then asked for again by its id, as for a listed number.
                    national_id = licenseInformation.getRechPieceId();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // Only the id is known here, so the screen keeps its placeholders until the
                // response arrives.
                national_id = getIntent().getStringExtra("license_num");
            }
        }



        Toolbar toolbar = findViewById(R.id.toolbar);
        // The navigation icon is a close glyph and behaves like the back button.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both helpers must exist before the next lines read the token, phone number and
        // coordinates from them.
        sessionManager = new SessionManager(this);
        simpleLocation = new SimpleLocation(this);

        userId = sessionManager.getSessionToken();
        longitude_request = String.valueOf(simpleLocation.getLongitude());
        latitude_request = String.valueOf(simpleLocation.getLatitude());
        phone_number = sessionManager.getPhoneNum();

        
        // This runs on every creation, including a re-creation, so each one sends a new request.
        getLicenseDetail(phone_number, latitude_request, longitude_request, national_id, userId);

    }


    /**
     * Shows a progress dialog and queues a POST; the success listener and the error listener both
     * remove the dialog. The parameters are final because the anonymous request reads them later,
     * when Volley builds the body and the cache key.
     */
    public void getLicenseDetail(final String phone_number, final String current_latitude, final String current_longitude, final String national_id, final String user_id) {

        Utils.showSimpleProgressDialog(LicenseDetailsActivity.this, "DTRF", getResources().getString(R.string.loading_license_detail), false);

        // The endpoint path is appended directly to the base URL, so the base must end with a
        // separator.
        String url = Constant.api_base_url + "permis_information";

        // CacheRequest delivers the raw NetworkResponse, and its bytes are decoded here.
        CacheRequest strReq = new CacheRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {

            @Override
            public void onResponse(NetworkResponse nresponse) {

                // The dialog is removed first so it goes away whatever the parse outcome.
                Utils.removeSimpleProgressDialog();
                String response = null;
                try {
                    // Volley's parseCharset takes the charset from Content-Type and defaults to
                    // ISO-8859-1; if decoding throws, response stays null, Gson then returns null,
                    // and the network-error branch is taken.
                    response = new String(nresponse.data, HttpHeaderParser.parseCharset(nresponse.headers));
                    Log.e("Response", "" + response);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                try {
                    // Malformed JSON is caught and treated as no answer, and an empty or null body
                    // also gives null.
                    licenseInfo = gson.fromJson(response, LicenseInfo.class);
                } catch (JsonSyntaxException e) {
                    licenseInfo = null;
                }

                // An answer with no status is shown as a network error.
                if (licenseInfo == null || licenseInfo.getStatus() == null) {
                    Utils.showToast(getResources().getString(R.string.network_error), LicenseDetailsActivity.this);
                } else if (licenseInfo.getStatus().equals("000")) {

                    // Status "000" redraws every stage from the server's copy, replacing anything
                    // drawn from the extra.
                    setData(licenseInfo);

                } else if (licenseInfo.getStatus().equals("003")) {
                    // Status "003" is reported as an incorrect id; any other status leaves the
                    // screen unchanged and shows no message.
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.incorrect_national_id), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The error is logged only when connected, but the network-error toast appears
                // either way.
                if (Connectivity.isConnected(getApplicationContext())) {
                    VolleyLog.d("VollyError", "Error: " + error.getMessage());

                }
                Utils.showToast(getResources().getString(R.string.network_error), LicenseDetailsActivity.this);
                Utils.removeSimpleProgressDialog();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Each call builds a fresh map from the captured values, so the body and the cache
                // key always match.
                Map<String, String> params = new HashMap<>();
                // the POST parameters:
                params.put("app_login", Constant.api_key);
                params.put("phone_number", phone_number);
                params.put("latitude_request", current_latitude);
                params.put("national_id", national_id);
                params.put("userId", user_id);
                params.put("longitude_request", current_longitude);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Only an Accept header is sent; the API key travels in the form body instead.
                params.put("Accept", "application/json");
                return params;
            }


            @Override
            public String getCacheKey() {
                // Appending the params makes the same URL with a different phone, location or id
                // into a separate cache entry.
                return generateCacheKeyWithParam(super.getCacheKey(), getParams());
            }
        };
        // Each attempt times out after 15000 ms; with Volley's default of one retry and a
        // multiplier of 1, the retry's timeout grows to 30000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes to the shared queue, and its listeners run on the main thread, where
        // the views are updated.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);

    }
    /**
     * Appends each entry as key=value with no separator, in the map's iteration order; for
     * example, base "K" with a=1 and b=2 gives "Ka=1b=2" or "Kb=2a=1", and an empty map returns
     * base unchanged.
     */
    public static String generateCacheKeyWithParam(String base, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            base += entry.getKey() + "=" + entry.getValue();
        }
        return base;
    }
    /**
     * Reads every value through getInformation(). Stage 1 is coloured when the photo date is set,
     * stage 2 when the theory time, convocation date or exam place is set, stage 3 when the
     * admissible date, admissible time, exam place or theorie1 is set, and stages 4 and 5 when
     * their withdrawal dates are set.
     */
    void setData(LicenseInfo licenseInfo) {

        tv_license_l_name.setText(licenseInfo.getInformation().getNomCandidat());
        tv_license_f_name.setText(licenseInfo.getInformation().getPrenomCandidat());
        tv_license_category.setText(licenseInfo.getInformation().getLibelleCategoriePermis());
        Log.e("teste",""+licenseInfo.getInformation().getIdLangueExamen());
        // The language id is not a String, so it goes through toString before display.
        tv_license_language.setText(licenseInfo.getInformation().getIdLangueExamen().toString());

        // Stage 1: for an empty photo date, marker 1 stays uncoloured and date_2/time_2 keep "- -
        // -"; for a non-empty date, both the date and the time are shown.
        if (!licenseInfo.getInformation().getDateConvocPhoto().equals("")) {

            view_license_1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_2.setText(licenseInfo.getInformation().getDateConvocPhoto());
            tv_license_time_2.setText(licenseInfo.getInformation().getHeureConvocPhoto());
        }

        String heure_convo = licenseInfo.getInformation().getHeureConvocTheorie();
        String date_convo = licenseInfo.getInformation().getDateConvoation();
        String lieu_convo = licenseInfo.getInformation().getLibelLieuExamen();

        // lieu_convo and lieu_examen read the same getter, so a non-empty exam place on its own
        // colours both view_license_2 and view_license_3.
        if (!heure_convo.equals("") || !date_convo.equals("") || !lieu_convo.equals("")) {
            view_license_2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // These are set even when empty, which replaces the placeholder with blank text.
        tv_license_date_3.setText(date_convo);
        tv_license_time_3.setText(heure_convo);
        tv_license_location_3.setText(lieu_convo);

        String date_convoA = licenseInfo.getInformation().getDateConvoqueAdmissible();
        String heure_convoA = licenseInfo.getInformation().getHeureConvocAdmissible();
        String lieu_examen = licenseInfo.getInformation().getLibelLieuExamen();
        String theorie1 = licenseInfo.getInformation().getTheorie1();

        if (!date_convoA.equals("") || !heure_convoA.equals("") || !lieu_examen.equals("") || !theorie1.equals("")) {
            view_license_3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        tv_license_date_4.setText(date_convoA);
        tv_license_time_4.setText(heure_convoA);
        tv_license_location_4.setText(lieu_examen);
        tv_license_score_4.setText(theorie1);

        // Stage 4 follows the same all-or-nothing rule as stage 1, keyed on the attestation
        // withdrawal date.
        if (!licenseInfo.getInformation().getDateRetraitAttestation().equals("")) {
            view_license_4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_5.setText(licenseInfo.getInformation().getDateRetraitAttestation());
            tv_license_time_5.setText(licenseInfo.getInformation().getHeureRetraitAttestation());
        }
        // Stage 5 is keyed on the definitive withdrawal date; its time is shown only when that
        // date is non-empty.
        if (!licenseInfo.getInformation().getDateRetraitDefinitif().equals("")) {
            view_license_5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_6.setText(licenseInfo.getInformation().getDateRetraitDefinitif());
            tv_license_time_6.setText(licenseInfo.getInformation().getHeureRetraitDefinitif());
        }
    }

    /**
     * Applies the same rules as the overload above, but directly to an Information object such as
     * the one parsed from the "content" extra, so the two overloads must change together to keep
     * both paths drawing alike.
     */
    void setData(Information licenseInformation) {

        tv_license_l_name.setText(licenseInformation.getNomCandidat());
        tv_license_f_name.setText(licenseInformation.getPrenomCandidat());
        tv_license_category.setText(licenseInformation.getLibelleCategoriePermis());
        tv_license_language.setText(licenseInformation.getIdLangueExamen().toString());

        if (!licenseInformation.getDateConvocPhoto().equals("")) {

            view_license_1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_2.setText(licenseInformation.getDateConvocPhoto());
            tv_license_time_2.setText(licenseInformation.getHeureConvocPhoto());
        }

        String date_convoc = licenseInformation.getDateConvoation();
        String heure_convoc = licenseInformation.getHeureConvocTheorie();
        // This is the same getter as lieu_examen below, so the exam place counts toward both stage
        // 2 and stage 3.
        String lieu_convoc = licenseInformation.getLibelLieuExamen();

        if (!date_convoc.equals("") || !heure_convoc.equals("") || !lieu_convoc.equals("")) {
            view_license_2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // Like the stage 4 views below, these are overwritten even with empty strings.
        tv_license_date_3.setText(date_convoc);
        tv_license_time_3.setText(heure_convoc);
        tv_license_location_3.setText(lieu_convoc);

        String date_convocA = licenseInformation.getDateConvoqueAdmissible();
        String heure_convocA = licenseInformation.getHeureConvocAdmissible();
        String lieu_examen = licenseInformation.getLibelLieuExamen();
        String theorie1 = licenseInformation.getTheorie1();

        if (!date_convocA.equals("") || !heure_convocA.equals("") || !lieu_examen.equals("") || !theorie1.equals("")) {
            view_license_3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        tv_license_date_4.setText(date_convocA);
        tv_license_time_4.setText(heure_convocA);
        tv_license_location_4.setText(lieu_examen);
        tv_license_score_4.setText(theorie1);

        // The date and time views for stages 4 and 5 keep their placeholders unless the matching
        // date is non-empty.
        if (!licenseInformation.getDateRetraitAttestation().equals("")) {
            view_license_4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_5.setText(licenseInformation.getDateRetraitAttestation());
            tv_license_time_5.setText(licenseInformation.getHeureRetraitAttestation());
        }
        if (!licenseInformation.getDateRetraitDefinitif().equals("")) {
            view_license_5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tv_license_date_6.setText(licenseInformation.getDateRetraitDefinitif());
            tv_license_time_6.setText(licenseInformation.getHeureRetraitDefinitif());
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true lets the inflated license_menu show in the toolbar.
        getMenuInflater().inflate(R.menu.license_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        Intent i;
        switch (item.getItemId()) {

            case R.id.menu_contact_support:

                // The recipient comes from the mailto URI, and ACTION_SENDTO limits the chooser to
                // apps that handle mailto.
                i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@mail.example", null));

                i.putExtra(Intent.EXTRA_EMAIL, "");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_support));
                i.putExtra(Intent.EXTRA_TEXT, "");

                startActivity(Intent.createChooser(i, getResources().getString(R.string.contact_support)));

                break;

            case R.id.menu_report:

                // A separate mailto address with a fixed subject and a "REPORT:" body prefix.
                Intent emailIntent = new Intent(
                        Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "bugs@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "REPORT:");
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.report_an_error)));
                break;

            case R.id.menu_schedule:

                // Opens WebViewActivity without extras, so that screen gets nothing from this
                // record.
                i = new Intent(this, WebViewActivity.class);
                startActivity(i);
                break;
            default:
                // Ids not handled here go to the superclass, and its answer becomes the return
                // value.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
