/*
 * Lists the chassis numbers saved on the device, filters them as the user types, and adds new
 * numbers once the server confirms them. The numbers are stored through TinyDB under the key
 * "chasis_numbers". Every refresh, filter or add builds a new ChasisAdapter from that stored list
 * instead of changing the current adapter. onCreateView sets up the storage, session and location
 * helpers and binds the views. After that, onActivityCreated takes the host MainActivity, sets the
 * layout manager and fills the list. The add flow goes from openAddChasisDialog to
 * getChasisDetail, a Volley POST; on status "000" it saves the number and opens
 * ChasisDetailsActivity with the extra "chasis_num", the same screen a row tap opens.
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
import com.altevan.search.Models.VehicleInfo.VehicleInfo;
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

public class ChasisFragment extends Fragment {

  public static final String TAG = ChasisFragment.class.getSimpleName();
  /**
   * These values only choose the dialog title. Any value other than TYPE_ADD shows the "check
   * registration" title.
   */
  public static final int TYPE_ADD = 0;
  public static final int TYPE_CHECK = 1;
  ChasisAdapter chasisAdapter;
  @BindView(R.id.rv_chasis)
  RecyclerView rvChasis;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  /**
   * Points at the input of the dialog opened most recently. tvTitle is also replaced by the
   * dialog's own title view in openAddChasisDialog.
   */
  EditText et_chasis;
  /**
   * The number typed when the user confirmed; it is sent as the details extra once the server
   * accepts it.
   */
  String chasis_number;
  TinyDB tinyDB;
  @BindView(R.id.et_chasis_search)
  EditText et_chasis_search;
  @BindView(R.id.icn_clear)
  IconView icn_clear;
  /**
   * An in-memory copy loaded once in onCreateView. On success a number is appended to it and the
   * whole list is written back to storage.
   */
  private ArrayList<String> chasis_numbers;
  String current_latitude;
  String current_longitude;
  String phone_number;
  String user_id = "";
  SimpleLocation simpleLocation;
  private MainActivity mainActivity;
  SessionManager sessionManager;
  public ChasisFragment() {
  }

  public static ChasisFragment newInstance() {

    Bundle args = new Bundle();

    ChasisFragment fragment = new ChasisFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_chasis, container, false);
    tinyDB = new TinyDB(view.getContext());
    sessionManager = new SessionManager(view.getContext());
    simpleLocation = new SimpleLocation(view.getContext());
    chasis_numbers= tinyDB.getListString("chasis_numbers");

    // Lookup the swipe container view
    swipeContainer = view.findViewById(R.id.swipeContainer);
    // Setup refresh listener which reloads the saved list
    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        int delay = 100; //milliseconds

        // The Handler posts to the main thread that runs onRefresh. After 100 ms it reloads the
        // full stored list, so any filter from the search box is dropped.
        new Handler().postDelayed(new Runnable() {
          public void run() {


            chasisAdapter = new ChasisAdapter(mainActivity, tinyDB.getListString("chasis_numbers"));
            rvChasis.setAdapter(chasisAdapter);

            Toast.makeText(view.getContext(), getResources().getString(R.string.refreshed), Toast.LENGTH_LONG).show();

            swipeContainer.setRefreshing(false);
          }
        }, delay);


      }
    });

    //Initialize Views
    ButterKnife.bind(this, view);


    // This must come after ButterKnife.bind, because et_chasis_search is only assigned there.
    et_chasis_search.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Empty text restores the full stored list. Any other text is filtered against the stored
        // list, not against the rows currently shown.
        if (charSequence.length() == 0) {
          chasisAdapter =
              new ChasisAdapter(mainActivity, tinyDB.getListString("chasis_numbers"));
          rvChasis.setHasFixedSize(false);
          rvChasis.setAdapter(chasisAdapter);
        } else {
          filter_list(et_chasis_search.getText().toString());
        }
      }

      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });


    return view;
  }

  /**
   * Compares the whole lowercased entry with the lowercased search, as plain text. An empty list
   * gives false.
   */
  boolean checkifchasisexists(List<String> chasislist, String search) {
    boolean chasis_exists=false;

    for (int i = 0; i < chasislist.size(); i++) {

      if(chasislist.get(i).toLowerCase().equals(search.toLowerCase())){

        chasis_exists=true;
        break;

      }


    }



    return chasis_exists;
  }


  /**
   * Matches a case-insensitive substring against the freshly stored list. For example, "ab"
   * matches "XAB12" and "ab9" but not "a1b".
   */
  void filter_list(String search) {

    String like = search.toLowerCase();

    List<String> outputResultList = tinyDB.getListString("chasis_numbers");
    List<String> outputResultList_filter = new ArrayList<String>();

    for (int i = 0; i < outputResultList.size(); i++) {
      if (outputResultList.get(i).toLowerCase().contains(like)) {
        outputResultList_filter.add(outputResultList.get(i));
      }
    }

    chasisAdapter = new ChasisAdapter(mainActivity, outputResultList_filter);
    rvChasis.setHasFixedSize(false);
    rvChasis.setAdapter(chasisAdapter);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The host must be a MainActivity, or this cast throws. The instance then serves as the
    // adapter context and receives the toolbar.
    mainActivity = (MainActivity) getActivity();
    mainActivity.setup(toolbar);


    chasisAdapter = new ChasisAdapter(mainActivity, tinyDB.getListString("chasis_numbers"));
    rvChasis.setHasFixedSize(false);
    // The layout manager is set only here, so the list can show rows only after this step has run.
    rvChasis.setLayoutManager(new LinearLayoutManager(mainActivity));
    rvChasis.setAdapter(chasisAdapter);
  }

  @OnClick(R.id.btn_add) void add() {
    // Only open the dialog when there is Internet
    if (Connectivity.isConnected(getContext())) {
      openAddChasisDialog(TYPE_ADD);
    } else {
      Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }
  }

  @OnClick(R.id.btn_delete) void delete() {
    // Swaps this fragment in R.id.frame for DeleteChasisFragment. The commit runs at once and does
    // not throw if the state was already saved.
    mainActivity.getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.frame, DeleteChasisFragment.newInstance(),
            DeleteChasisFragment.TAG)
        .commitNowAllowingStateLoss();
  }


  @OnClick(R.id.icn_clear) void clear() {
    // Setting empty text fires the search watcher, which restores the full list.
    et_chasis_search.setText("");
  }



  private void checkRegistration() {
  }

  public void openAddChasisDialog(int type) {
    final Dialog mDialog = new Dialog(getContext());
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The transparent window background lets the shape of the fragment_add_chasis layout show
    // without a frame around it.
    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mDialog.setContentView(R.layout.fragment_add_chasis);
    tvTitle = mDialog.findViewById(R.id.tv_title);
    et_chasis = mDialog.findViewById(R.id.et_chasis);

    if (type == TYPE_ADD) tvTitle.setText(getResources().getString(R.string.add_a_vehicle));
    else tvTitle.setText(getResources().getString(R.string.check_registration));

    mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View view) {
        mDialog.dismiss();
      }
    });

    mDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Empty input shows a toast and keeps the dialog open. Any other text, including spaces
        // only, closes the dialog and sends the request.
        if (!et_chasis.getText().toString().equals("")) {
          mDialog.dismiss();
          String phone_number = sessionManager.getPhoneNum();
          // The location is read at confirm time and sent as the text of a double.
          current_latitude = String.valueOf(simpleLocation.getLatitude());
          current_longitude = String.valueOf(simpleLocation.getLongitude());
          user_id = sessionManager.getSessionToken();
          chasis_number = et_chasis.getText().toString();

          getChasisDetail(phone_number, current_latitude, current_longitude, et_chasis.getText().toString(), user_id, mDialog.getContext());
        } else {
          Utils.showToast(getResources().getString(R.string.chasis_value_required), mDialog.getContext());
        }
      }
    });

    mDialog.show();
  }

  public void getChasisDetail(String phone_number, String current_latitude, String current_longitude,
      String chasis_number, String user_id, Context context) {

    // The progress dialog opened here is removed in both the success listener and the error
    // listener.
    Utils.showSimpleProgressDialog(context, "DTRF",getResources().getString(R.string.verifying_number) , false);

    String url = Constant.api_base_url + "vehicule_information";



    StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
      @Override public void onResponse(String response) {

        Utils.removeSimpleProgressDialog();

        Log.d("Response", response);

        Gson gson = new Gson();

        VehicleInfo vehicleInfo;
        try {
          // Text that is not valid JSON becomes null, so it follows the same network-error path as
          // a reply with no status.
          vehicleInfo = gson.fromJson(response, VehicleInfo.class);
        } catch (JsonSyntaxException e) {
          vehicleInfo = null;
        }
        // "000" saves the number if it is new and opens its details. "003" reports an incorrect
        // number. An answer with no status is shown as a network error, and any other status
        // only closes the progress dialog.
        if (vehicleInfo == null || vehicleInfo.getStatus() == null) {
          Utils.showToast(context.getResources().getString(R.string.network_error), context);
        } else if (vehicleInfo.getStatus().equals("000")) {

          // The duplicate check ignores case, so "ab1" is not stored again after "AB1", but its
          // details still open. It reads the dialog's text at response time, while the extra uses
          // chasis_number as captured at confirm time.
          if(!checkifchasisexists(chasis_numbers, et_chasis.getText().toString())) {
            chasis_numbers.add(et_chasis.getText().toString());
            tinyDB.putListString("chasis_numbers", chasis_numbers);
            chasisAdapter = new ChasisAdapter(mainActivity, tinyDB.getListString("chasis_numbers"));
            rvChasis.setAdapter(chasisAdapter);
          }

          Intent intent = new Intent(context, ChasisDetailsActivity.class);
          intent.putExtra("chasis_num", chasis_number);
          context.startActivity(intent);

          Toast.makeText(context, "Response Success" + vehicleInfo.getInformation().getLibMarque(), Toast.LENGTH_LONG).show();
        } else if (vehicleInfo.getStatus().equals("003")) {
          Toast.makeText(context, context.getResources().getString(R.string.incorrect_chasis_number), Toast.LENGTH_LONG).show();
        }
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
        VolleyLog.d("VollyError", "Error: " + error.getMessage());
        Utils.removeSimpleProgressDialog();
        Utils.showToast(context.getResources().getString(R.string.network_error), context);
      }
    }) {
      // Volley sends these as the form-encoded POST body, with the server's field names as keys.
      @Override protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("app_login", Constant.api_key);
        params.put("phone_number", phone_number);
        params.put("latitude_request", current_latitude);
        params.put("num_chassis", chasis_number);
        params.put("userId", user_id);
        params.put("longitude_request", current_longitude);

        return params;
      }

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Accept", "application/json");
        return params;
      }
    };
    // Adding request to request queue
    VolleySingleton.getInstance(context).addToRequestQueue(strReq);
  }

  /**
   * Shows each string of the list it is given, one row per entry. It keeps that list as passed and
   * does not copy it.
   */
  class ChasisAdapter extends RecyclerView.Adapter<ChasisAdapter.ChasisViewHolder> {
    private final Context context;

    private List<String> chasises;

    public ChasisAdapter(Context context, List<String> chasis) {
      this.context = context;
      this.chasises = chasis;
    }

    private List<String> getDummyData() {

      List<String> chasis_numbers = new ArrayList<>();

      chasis_numbers = tinyDB.getListString("chasis_numbers");

      return chasis_numbers;
    }

    @Override public ChasisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ChasisViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chasis, parent, false));
    }

    /**
     * The tap sends the text shown in the row, so it opens whichever number the holder shows when
     * tapped.
     */
    @Override public void onBindViewHolder(ChasisViewHolder holder, int position) {
      holder.tvChasisNumber.setText(chasises.get(position));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          Intent intent = new Intent(getContext(), ChasisDetailsActivity.class);
          intent.putExtra("chasis_num", holder.tvChasisNumber.getText().toString());
          getContext().startActivity(intent);
          checkRegistration();
        }
      });
    }

    /**
     * An empty list gives zero rows, for example when a filter matches nothing.
     */
    @Override public int getItemCount() {
      return chasises.size();
    }

    class ChasisViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.tv_chasis_number)
      TextView tvChasisNumber;

      public ChasisViewHolder(View itemView) {
        super(itemView);
        // Fills tvChasisNumber through its row binding as soon as the holder is created.
        ButterKnife.bind(this, itemView);
      }
    }
  }
  private SwipeRefreshLayout swipeContainer;

}
