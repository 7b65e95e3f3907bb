/*
 * Screen where the user picks a region and its cities to get alerts for, and turns two kinds of
 * notifications on or off. onCreate wires the switches to SessionManager flags, then getRegions
 * posts to the get_region endpoint; a "000" reply fills the region spinner and keeps the raw JSON
 * in regionsJson. Picking a region parses that JSON again to fill the multi-select city spinner.
 * Confirming cities posts them through subscribeToNotifications and stores the region and city
 * names in TinyDB for the selection label. regionsJson, curr, regid and selected_cities are shared
 * between these callbacks, so a region must be picked before cities can be confirmed.
 */
package com.altevan.search.AlertActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Switch;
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
import com.altevan.search.MainActivity;
import com.altevan.search.Models.Alert;
import com.altevan.search.Models.Regions.CityRegion;
import com.altevan.search.Models.Regions.Information;
import com.altevan.search.Models.Regions.Regions;
import com.altevan.search.Networking.CacheRequest;
import com.altevan.search.Networking.SimpleLocation;
import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.R;
import com.altevan.search.Utils.Connectivity;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.TinyDB;
import com.altevan.search.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixrerix.widget.MultiSpinner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertsActivity extends AppCompatActivity {
    public static final String TAG = AlertsActivity.class.getSimpleName();
    @BindView(R.id.el_region)
    ExpandableListView elRegions;
    @BindView(R.id.tv_cities_selected)
    TextView tv_cities_selected;
    SessionManager sessionManager;
    TinyDB tinyDB;
    SimpleLocation simpleLocation;
    ArrayAdapter<String> dataAdapter;
    ArrayAdapter<String> city_adapter;
    Spinner spinner;
    Regions regions;
    private ArrayAdapter<String> sadapter;
    private MultiSpinner spinner_city;
    /**
     * Raw JSON text of the last "000" get_region reply; both spinner listeners parse their own
     * Regions copy from it, and it stays empty until that reply arrives.
     */
    String regionsJson = "";
    String current_selection = "";
    /**
     * Position of the region last picked in the region spinner; the city listener uses it to index
     * getInformation(), and the subscribe request logs it.
     */
    Integer curr;
    Gson gson;
    Alert alert;
    Switch sw_alert_traffic;
    Switch sw_alert_other;

    private MainActivity mainActivity;

    /**
     * Id of the region whose cities were last confirmed, sent as idRegion.
     */
    String regid;

    /**
     * Ids of the cities last confirmed, in city spinner order; the list is replaced on each
     * confirmation and read by the subscribe request's getParams.
     */
    ArrayList<String> selected_cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        // Fills the bound view fields and the iv_cancel click handler; it must run after
        // setContentView so the views exist.
        ButterKnife.bind(this, this);
        sessionManager = new SessionManager(this);
        tinyDB = new TinyDB(this);
        simpleLocation = new SimpleLocation(AlertsActivity.this);

        spinner = findViewById(R.id.spinner);
        spinner_city = findViewById(R.id.spinnerMulti);
        sw_alert_other = findViewById(R.id.sw_alert_other);
        sw_alert_traffic = findViewById(R.id.sw_alert_traffic);
        // Restores the label from the region name and city names TinyDB kept from the last
        // confirmation, joining the list with its own toString.
        tv_cities_selected.setText("Selection: " + tinyDB.getString("region") + ":" + tinyDB.getListString("selected_cities"));

        // The switches take their saved state before the listeners are attached, so these initial
        // setChecked calls do not write the flags back.
        if (sessionManager.getOtherNotifications())
            sw_alert_other.setChecked(true);
        if (sessionManager.getRoadNotifications())
            sw_alert_traffic.setChecked(true);
        sw_alert_traffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is read from buttonView and stored as the string "1" or "0".
                if (buttonView.isChecked()) {
                    sessionManager.setRoadNotifications("1");
                    Log.e("Notification-ROAD", "" + sessionManager.getRoadNotifications());
                } else if (!buttonView.isChecked()) {
                    sessionManager.setRoadNotifications("0");
                    Log.e("Notification-ROAD", "" + sessionManager.getRoadNotifications());
                }
            }
        });
        sw_alert_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the traffic switch, writing the other-notifications flag
                // instead.
                if (buttonView.isChecked()) {
                    sessionManager.setOtherNotifications("1");
                    Log.e("Notification-OTHER", "" + sessionManager.getOtherNotifications());
                } else if (!buttonView.isChecked()) {
                    sessionManager.setOtherNotifications("0");
                    Log.e("Notification", "" + sessionManager.getOtherNotifications());
                }
            }
        });

        // Runs when the user confirms choices in the city multi-spinner; selected has one entry
        // per city in city_adapter, in the same order as the current region's city list, so index
        // i maps to getCityRegion().get(i).
        MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
            public void onItemsSelected(boolean[] selected) {
                // Without connectivity nothing is sent or saved and only a toast is shown.
                if (Connectivity.isConnected(getApplication())) {
                    StringBuilder sb = new StringBuilder();
                    Regions selected_regions;
                    gson = new Gson();
                    // A fresh copy is parsed from regionsJson rather than reusing the regions
                    // field, and the region is taken at curr, the position stored by the region
                    // spinner.
                    selected_regions = gson.fromJson(regionsJson, Regions.class);
                    selected_cities = new ArrayList<>();
                    ArrayList<String> selected_cities_name = new ArrayList<>();
                    regid = selected_regions.getInformation().get(curr).getIdRegion();
                    String region_name = selected_regions.getInformation().get(curr).getNameRegion();
                    // Example: with cities [A, B, C] and selected {true, false, true}, sb becomes
                    // "A C ", selected_cities gets the ids of A and C, and selected_cities_name
                    // gets A and C.
                    for (int i = 0; i < selected.length; i++) {
                        if (selected[i]) {
                            sb.append(city_adapter.getItem(i)).append(" ");
                            selected_cities.add(selected_regions.getInformation().get(curr).getCityRegion().get(i).getIdCity());
                            selected_cities_name.add(selected_regions.getInformation().get(curr).getCityRegion().get(i).getNameCity());

                        }
                    }
                    Log.e("SelectedCityId", selected_cities.toString());
                    // The request's getParams reads regid and selected_cities from the fields just
                    // set above, so those must be filled before this call.
                    subscribeToNotifications(selected_cities);
                    // The saved names replace the previous selection and feed the label both here
                    // and on the next onCreate.
                    tinyDB.putListString("selected_cities", selected_cities_name);
                    tinyDB.putString("region", region_name);
                    tv_cities_selected.setText("Selection: " + tinyDB.getString("region") + ":" + tinyDB.getListString("selected_cities"));
                    Toast.makeText(getApplication(), sb.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Utils.showToast(getResources().getString(R.string.no_internet), getBaseContext());
                }
            }
        };
        // Fires when getRegions sets the adapter and on each later pick; it rebuilds the city
        // spinner for the picked region.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // curr is stored here because the city listener looks up the region by this
                // position.
                current_selection = spinner.getItemAtPosition(position).toString();
                curr = position;
                Gson gson = new Gson();
                Regions selected_regions;
                selected_regions = gson.fromJson(regionsJson, Regions.class);

                List<String> sub_category = new ArrayList<>();

                // City names are listed in getCityRegion() order, which keeps city spinner indexes
                // aligned with the city ids read on confirmation.
                Integer subCityCount = selected_regions.getInformation().get(position).getCityRegion().size();
                for (int sb = 0; sb < subCityCount; sb++) {
                    sub_category.add(selected_regions.getInformation().get(position).getCityRegion().get(sb).getNameCity());
                }

                city_adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, sub_category);
                city_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter is built on each region pick, and onSelectedListener is the
                // callback that receives the confirmed selection.
                spinner_city.setAdapter(city_adapter, true, onSelectedListener);


                // Only the first city of the region starts marked; a region without cities has none.
                boolean[] selectedItems = new boolean[city_adapter.getCount()];
                if (city_adapter.getCount() > 0) {
                    selectedItems[0] = true;
                    spinner_city.setSelected(selectedItems);
                }
                spinner_city.setDefaultText("Cities");
                Log.e("Spinner Clicked", parent.getItemAtPosition(position).toString() + " ListCity" + String.valueOf(subCityCount));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Regions are requested after both spinner listeners are set, so the reply's setAdapter
        // reaches a wired listener.
        getRegions();

    }

    /**
     * Bound to the iv_cancel view; it only closes the screen.
     */
    @OnClick(R.id.iv_cancel)
    void cancel() {
        finish();
    }

    /**
     * Shows a progress dialog and posts app_login to the get_region endpoint; both the success and
     * error callbacks remove the dialog. The reply's status picks the branch: "000" fills the
     * region spinner, "003" shows a toast, a missing status or unparseable body shows a
     * network-error toast, and any other code does nothing.
     */
    public void getRegions() {
        Utils.showSimpleProgressDialog(this, "DTRF", getResources().getString(R.string.getting_regions_and_cities), false);
        String url = Constant.api_base_url + "get_region";

        CacheRequest strReq = new CacheRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse nresponse) {

                        Utils.removeSimpleProgressDialog();

                        // Body bytes are decoded with the charset named in the response headers;
                        // if that charset is unsupported, response stays null and Gson returns
                        // null for it, which leads to the network-error branch.
                        String response = null;
                        try {
                            response = new String(
                                    nresponse.data,
                                    HttpHeaderParser.parseCharset(nresponse.headers));
                            Log.e("Response", "" + response);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        // Malformed JSON is turned into null so it also falls into the
                        // network-error branch below.
                        try {
                            regions = gson.fromJson(response, Regions.class);
                        } catch (JsonSyntaxException e) {
                            regions = null;
                        }
                        // An answer with no status is shown as a network error.
                        if (regions == null || regions.getStatus() == null) {
                            Utils.showToast(getResources().getString(R.string.network_error), getBaseContext());
                        } else if (regions.getStatus().equals("000")) {
                            // Saved before setAdapter, because setting the adapter leads to
                            // onItemSelected, which parses regionsJson.
                            regionsJson = response.toString();
                            // Region names go into the spinner in getInformation() order, so a
                            // spinner position is also an index into getInformation().
                            Integer regionCount = regions.getInformation().size();
                            List<String> categories = new ArrayList<>();
                            for (int i = 0; i < regionCount; i++) {
                                categories.add(regions.getInformation().get(i).getNameRegion());
                            }
                            dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, categories);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(dataAdapter);
                        } else if (regions.getStatus().equals("003")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.incorrect_chasis_number), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error toast is shown only while connected; the dialog is removed
                        // either way.
                        if (Connectivity.isConnected(getApplicationContext())) {
                            VolleyLog.d("VollyError", "Error: " + error.getMessage());
                            Log.e("LoginError", "" + error.getMessage());

                            Utils.showToast(error.getMessage(), getBaseContext());
                        }
                        Utils.removeSimpleProgressDialog();
                    }
                }) {
            // Only the app key is sent for this call.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_login", Constant.api_key);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                return params;
            }

            // Appends the POST parameters to the base key, so requests to the same URL with
            // different parameters get different cache keys.
            @Override
            public String getCacheKey() {
                return generateCacheKeyWithParam(super.getCacheKey(), getParams());
            }

        };

        // 15000 ms timeout per attempt, with the library's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
//        Adding request to volley request queue
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }

    /**
     * Appends each key=value pair to url with no separator between pairs, in the map's iteration
     * order; for example url "U" with {a=1, b=2} gives "Ua=1b=2" when a is visited first. An empty
     * map returns url unchanged.
     */
    public static String generateCacheKeyWithParam(String url, Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url += entry.getKey() + "=" + entry.getValue();
        }
        return url;
    }

    /**
     * Posts the confirmed cities of the picked region to the subscribe_alert endpoint, with the
     * same dialog, charset decoding, retry and cache-key handling as getRegions.
     */
    void subscribeToNotifications(final ArrayList<String> city_list) {
        Utils.showSimpleProgressDialog(this, "DTRF", getResources().getString(R.string.getting_regions_and_cities), false);
        String url = Constant.api_base_url + "subscribe_alert";

        CacheRequest strReq = new CacheRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse nresponse) {

                        Utils.removeSimpleProgressDialog();
                        String response = null;
                        try {
                            response = new String(
                                    nresponse.data,
                                    HttpHeaderParser.parseCharset(nresponse.headers));
                            Log.e("Response", "" + response);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        try {
                            // A parse failure leaves alert null instead of throwing out of the
                            // callback.
                            alert = gson.fromJson(response, Alert.class);
                        } catch (JsonSyntaxException e) {
                            alert = null;
                        }
                        if (alert != null && "000".equals(alert.getStatus())) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in getRegions, the error toast needs connectivity while the dialog is
                        // removed in every case.
                        if (Connectivity.isConnected(getApplicationContext())) {
                            VolleyLog.d("VollyError", "Error: " + error.getMessage());
                            Log.e("LoginError", "" + error.getMessage());

                            Utils.showToast(error.getMessage(), getBaseContext());
                        }
                        Utils.removeSimpleProgressDialog();
                    }
                }) {
            // getParams runs when the body is built and again from getCacheKey, so these values
            // are read at send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("app_login", Constant.api_key);
                params.put("idRegion", regid);
                // The ids are sent as the list's toString; for example ids 4 and 7 become "[4,
                // 7]", and an empty selection sends "[]".
                params.put("idCity", selected_cities.toString());
                params.put("id_user", sessionManager.getSessionToken());
                // Coordinates come from SimpleLocation when the parameters are built and are sent
                // as decimal strings.
                params.put("latitude_request", String.valueOf(simpleLocation.getLatitude()));
                params.put("longitude_request", String.valueOf(simpleLocation.getLongitude()));
                params.put("phone_number", sessionManager.getPhoneNum());
                Log.e("post", curr+" "+selected_cities.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                return params;
            }

            @Override
            public String getCacheKey() {
                // The key includes the city ids and coordinates, so different selections or
                // positions give different keys.
                return generateCacheKeyWithParam(super.getCacheKey(), getParams());
            }

        };

        strReq.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
//        Adding request to volley request queue
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(strReq);
    }
}
