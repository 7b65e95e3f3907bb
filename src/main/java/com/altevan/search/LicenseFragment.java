/*
 * Shows the stored license numbers in a list, filters that list as the user types, and adds new
 * numbers after a server check. The numbers live in TinyDB under "license_numbers", and every
 * change builds a new LicenseAdapter from that store and sets it on the RecyclerView.
 * onActivityCreated must run before the refresh, text-watcher or add paths, because it sets
 * mainActivity, tinyDB, sessionManager, simpleLocation and license_numbers. Adding runs from the
 * add icon to a dialog, then to a Volley POST whose success callback saves the number and opens
 * LicenseDetailsActivity. Tapping a row opens the same screen.
 */
package com.altevan.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.altevan.search.Models.LicenseInfo.LicenseInfo;
import com.altevan.search.Networking.SimpleLocation;
import com.altevan.search.Networking.VolleySingleton;
import com.altevan.search.Utils.Connectivity;
import com.altevan.search.Utils.Constant;
import com.altevan.search.Utils.SessionManager;
import com.altevan.search.Utils.TinyDB;
import com.altevan.search.Utils.Utils;
import com.altevan.search.uikit.IconView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicenseFragment extends Fragment {
    public static final String TAG = LicenseFragment.class.getSimpleName();
    LicenseAdapter licenseAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_license)
    RecyclerView rvLicense;
    @BindView(R.id.et_license_search)
    EditText et_license_search;
    @BindView(R.id.icn_clear)
    IconView icn_clear;
    /**
     * Set each time the add dialog opens. The success callback of getLicenseDetail reads it later,
     * so it holds the text of the most recently shown dialog.
     */
    private EditText et_add_license;
    private MainActivity mainActivity;
    SimpleLocation simpleLocation;
    String national_id;
    String userId;
    String latitude_request;
    String longitude_request;
    SessionManager sessionManager;
    TinyDB tinyDB;
    /**
     * Loaded once in onActivityCreated. The success callback appends to it and writes the whole
     * list back to TinyDB, so it must stay in step with the stored list.
     */
    ArrayList<String> license_numbers;
    String phone_number = "";
    private SwipeRefreshLayout swipeContainer;

    /**
     * Attaches an empty arguments Bundle; nothing in this fragment reads arguments.
     */
    public static LicenseFragment newInstance() {
        Bundle args = new Bundle();
        LicenseFragment fragment = new LicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_license, container, false);
        ButterKnife.bind(this, view);
        swipeContainer = view.findViewById(R.id.swipeContainer);

        // Reload the stored license numbers on pull-to-refresh
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts the reload 100 ms later through a Handler on the current thread.
                // setRefreshing(false) then hides the pull-to-refresh spinner.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                licenseAdapter = new LicenseAdapter(mainActivity, tinyDB.getListString("license_numbers"));
                                rvLicense.setAdapter(licenseAdapter);
                                Toast.makeText(view.getContext(), "Refreshed", Toast.LENGTH_LONG).show();
                                swipeContainer.setRefreshing(false);
                            }
                        },
                        100);

            }
        });


        et_license_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the list. Emptying the field, including through
                // clear(), rebuilds the adapter from the full stored list. This relies on
                // mainActivity and tinyDB, which onActivityCreated sets.
                if (s.length() != 0) {
                    filter_list(et_license_search.getText().toString());
                } else {
                    licenseAdapter = new LicenseAdapter(mainActivity, tinyDB.getListString("license_numbers"));
                    rvLicense.setHasFixedSize(false);
                    rvLicense.setAdapter(licenseAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MainActivity. setup(toolbar) needs the bound toolbar,
        // which is why it runs after onCreateView has called ButterKnife.bind.
        mainActivity = (MainActivity) getActivity();
        sessionManager = new SessionManager(mainActivity);
        simpleLocation = new SimpleLocation(mainActivity);
        mainActivity.setup(toolbar);
        tinyDB = new TinyDB(mainActivity);
        license_numbers = tinyDB.getListString("license_numbers");
        rvLicense.setHasFixedSize(false);
        rvLicense.setLayoutManager(new LinearLayoutManager(mainActivity));
        licenseAdapter = new LicenseAdapter(mainActivity, tinyDB.getListString("license_numbers"));
        rvLicense.setAdapter(licenseAdapter);
    }

    /**
     * Matches case-insensitively, as a substring of each stored number, and keeps the stored
     * order. For example, with stored ["AB12", "cd34"] and input "B1", s is "b1"; only "ab12"
     * contains it, so the list shows "AB12". Input that matches nothing shows an empty list.
     */
    void filter_list(String str) {
        String s = str.toLowerCase();
        List<String> outputResultList = tinyDB.getListString("license_numbers");
        List<String> outputResultList_filter = new ArrayList<String>();
        for (int i = 0; i < outputResultList.size(); i++) {
            if (outputResultList.get(i).toLowerCase().contains(s)) {
                outputResultList_filter.add(outputResultList.get(i));
            }
        }
        licenseAdapter = new LicenseAdapter(mainActivity, outputResultList_filter);
        rvLicense.setHasFixedSize(false);
        rvLicense.setAdapter(licenseAdapter);
    }

    /**
     * Returns true at the first entry whose lower-cased text equals the lower-cased search; an
     * empty list gives false.
     */
    boolean checkifexists(List<String> sourcelist, String search) {
        boolean exists = false;
        for (int i = 0; i < sourcelist.size(); i++) {
            // For example, "Ab7" and "aB7" both lower to "ab7" and count as a match.
            if (sourcelist.get(i).toLowerCase().equals(search.toLowerCase())) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Shows a progress dialog, then posts the form fields below to the permis_information
     * endpoint. Both the success and the error callback remove that dialog. The success branch
     * reads et_add_license and license_numbers, so openAddLicenseDialog and onActivityCreated must
     * have run first.
     */
    public void getLicenseDetail(final String phone_number,
                                 final String current_latitude,
                                 final String current_longitude,
                                 final String national_id,
                                 final String user_id,
                                 final Context context) {
        //Starting the progress bar
        Utils.showSimpleProgressDialog(context, "DTRF", getResources().getString(R.string.verifying_license_number), false);
        String url = Constant.api_base_url + "permis_information";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utils.removeSimpleProgressDialog();
                Log.d("Response", response);
                Gson gson = new Gson();
                LicenseInfo licenseInfo;
                try {
                    // A body that Gson cannot parse as LicenseInfo becomes null, and the check
                    // below reports it as a network error.
                    licenseInfo = gson.fromJson(response, LicenseInfo.class);
                } catch (JsonSyntaxException e) {
                    licenseInfo = null;
                }

                // Status "000" saves the number unless it is already stored, then opens the
                // details screen. "003" shows the incorrect-national-id message. An answer with no
                // status is shown as a network error, and any other status only closes the
                // progress dialog.
                if (licenseInfo == null || licenseInfo.getStatus() == null) {
                    Utils.showToast(context.getResources().getString(R.string.network_error), context);
                } else if (licenseInfo.getStatus().equals("000")) {
                    // The dialog field is read when the response arrives, and it is compared
                    // without regard to case. A duplicate is not stored again but still opens the
                    // details screen with the entered text.
                    if (!checkifexists(license_numbers, et_add_license.getText().toString()))
                    {
                        license_numbers.add(et_add_license.getText().toString());
                        tinyDB.putListString("license_numbers",license_numbers);
                        licenseAdapter = new LicenseAdapter(mainActivity, tinyDB.getListString("license_numbers"));
                        rvLicense.setAdapter(licenseAdapter);
                    }
                    final Intent intent = new Intent(context, LicenseDetailsActivity.class);
                    intent.putExtra("license_num", et_add_license.getText().toString());
                    context.startActivity(intent);

                    Toast.makeText(context, "Response Success", Toast.LENGTH_LONG).show();
                } else if (licenseInfo.getStatus().equals("003")) {
                    Toast.makeText(context, context.getResources().getString(R.string.incorrect_national_id), Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs when the request fails. It clears the progress dialog before showing the
                // network-error toast, just as the success path clears it first.
                VolleyLog.d("VollyError", "Error: " + error.getMessage());
                //removing the progress bar
                Utils.removeSimpleProgressDialog();
                Utils.showToast(context.getResources().getString(R.string.network_error), context);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to license information url
                Map<String, String> params = new HashMap<String, String>();
                // Volley sends this map as the form-encoded POST body. The text entered in the
                // dialog goes as national_id and the session token goes as userId.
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
                Map<String, String> params = new HashMap<String, String>();
                // Asks the server for JSON, which matches the Gson parse in onResponse.
                params.put("Accept", "application/json");
                return params;
            }
        };

        // Adding request to request queue
        VolleySingleton.getInstance(context).addToRequestQueue(strReq);
    }

    /**
     * Opens the dialog only when Connectivity reports a connection. Otherwise it just shows a
     * no-internet toast.
     */
    @OnClick(R.id.icn_add)
    void add() {

        if (Connectivity.isConnected(getContext()))
            openAddLicenseDialog();
        else {
            Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Swaps this fragment out of the frame container for DeleteLicenseFragment.
     * commitNowAllowingStateLoss runs the transaction immediately and does not throw if the
     * activity state was already saved.
     */
    @OnClick(R.id.icn_del)
    void delete() {
        mainActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame,
                        DeleteLicenseFragment.newInstance(),
                        DeleteLicenseFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    /**
     * Emptying the text triggers onTextChanged with length zero, which restores the full list.
     */
    @OnClick(R.id.icn_clear)
    void clear() {
        et_license_search.setText("");
    }

    /**
     * Builds a new dialog on each call and points et_add_license at that dialog's field. The
     * cancel button only dismisses the dialog.
     */
    public void openAddLicenseDialog() {
        final Dialog mDialog = new Dialog(getContext());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with a transparent one, so only the layout's own
        // views are drawn.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.fragment_add_license);
        et_add_license = mDialog.findViewById(R.id.et_add_license);
        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with empty text shows a toast and leaves the dialog open for another
                // try.
                if (et_add_license.getText().toString().equals(""))
                    Utils.showToast(getResources().getString(R.string.chasis_value_required), mDialog.getContext());
                else {
                    mDialog.dismiss();
                    national_id = et_add_license.getText().toString();
                    userId = sessionManager.getSessionToken();
                    // Reads the coordinates from SimpleLocation at confirm time and turns them
                    // into text with String.valueOf. The phone number and token come from the
                    // session.
                    longitude_request = String.valueOf(simpleLocation.getLongitude());
                    latitude_request = String.valueOf(simpleLocation.getLatitude());
                    phone_number = sessionManager.getPhoneNum();

                    // Passes the dialog's context, which is later used for the toasts and to start
                    // the details activity.
                    getLicenseDetail(phone_number, latitude_request, longitude_request, national_id, userId, mDialog.getContext());

                }
            }

        });
        mDialog.show();
    }

    /**
     * Renders one row per string in licenses. It keeps the list it is given by reference; the
     * fragment builds a new adapter on each change rather than updating this one.
     */
    class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {

        private final Context context;

        private List<String> licenses;

        public LicenseAdapter(Context context, List<String> licenses) {
            this.context = context;
            this.licenses = licenses;
        }

        private List<String> getDummyData() {
            List<String> licenses = new ArrayList<>();
            licenses.add("1234567890");
            licenses.add("1234567891");
            licenses.add("1234567892");
            licenses.add("1234567893");
            return licenses;
        }

        @Override
        public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LicenseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_license, parent, false));
        }

        @Override
        public void onBindViewHolder(final LicenseViewHolder holder, final int position) {
            // A row click reads the number back from its own TextView, so it opens whatever the
            // row shows after recycling. The listener is set again on each bind and uses the
            // fragment's context, not the adapter's.
            holder.tvLicenseNumber.setText(licenses.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(getContext(), LicenseDetailsActivity.class);
                    intent.putExtra("license_num", holder.tvLicenseNumber.getText().toString());
                    getContext().startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Follows the list size, so an empty filter result shows no rows.
            return licenses.size();
        }

        class LicenseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_license_number)
            TextView tvLicenseNumber;

            public LicenseViewHolder(View itemView) {
                super(itemView);
                // Fills tvLicenseNumber from itemView before onBindViewHolder uses it.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
