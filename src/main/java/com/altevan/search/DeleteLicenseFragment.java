/*
 * Shows the stored license numbers as a checklist and deletes the checked rows after the user
 * confirms in a dialog. The list comes from TinyDB key "license_numbers". Checked positions are
 * kept as strings in delete_chasis_list and saved under "chasis_delete_list", the same key the
 * chassis screen uses. Each LicenseAdapter constructor clears that key, so a selection from either
 * screen does not carry over. Confirming removes the saved positions from a fresh copy of the
 * list, stores the result, drops the selection and installs a new adapter.
 */
package com.altevan.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.search.Utils.TinyDB;
import com.altevan.search.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeleteLicenseFragment extends Fragment {

    public static final String TAG = DeleteLicenseFragment.class.getSimpleName();
    @BindView(R.id.rv_license)
    RecyclerView rvLicense;
    TinyDB tinyDB;
    LicenseAdapter licenseAdapter;
    private AppCompatActivity appCompatActivity;
    /**
     * License numbers loaded when the screen was set up; they back the first adapter only.
     */
    private ArrayList<String> license_numbers;
    /**
     * Positions of checked rows as decimal strings, replaced by each new LicenseAdapter and saved
     * to TinyDB after every change.
     */
    private ArrayList<String> delete_chasis_list;

    public static DeleteLicenseFragment newInstance() {
        Bundle args = new Bundle();

        DeleteLicenseFragment fragment = new DeleteLicenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_delete_license, container, false);
        // Binding follows the inflate so rvLicense and both click handlers exist before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appCompatActivity = (AppCompatActivity) getActivity();
        // Must exist before the adapter below, because the LicenseAdapter constructor removes the
        // stored selection through tinyDB.
        tinyDB = new TinyDB(appCompatActivity);

        license_numbers = tinyDB.getListString("license_numbers");

        // Unlike after a deletion, the view cache size is not raised here, so rows may be
        // recycled; onBindViewHolder restores each row's checkbox from the selection.
        licenseAdapter = new LicenseAdapter(appCompatActivity, license_numbers);
        rvLicense.setHasFixedSize(false);
        rvLicense.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        rvLicense.setAdapter(licenseAdapter);

    }

    @OnClick(R.id.iv_cancel)
    void cancel() {
        // Swaps the container back to the license list; commitNow applies it immediately, and the
        // state-loss form does not throw if the activity state was already saved.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, LicenseFragment.newInstance(), LicenseFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    @OnClick(R.id.icon_done)
    void done() {

        // Only the stored license list is checked; an empty selection still opens the dialog.
        ArrayList<String> clist = tinyDB.getListString("license_numbers");
        if (!clist.isEmpty()) {

            final Dialog dialog = new Dialog(appCompatActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.confirm_delete);

            int width = getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog spans the full screen width in pixels and is centred.
            lp.width = width;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TextView tvHeader = dialog.findViewById(R.id.tv_header);
            tvHeader.setText(getResources().getString(R.string.dialog_delete_license));

            TextView tvCancel = dialog.findViewById(R.id.btn_cancel);
            TextView tvDelete = dialog.findViewById(R.id.btn_delete);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Utils.showSimpleProgressDialog(v.getContext(), "Delete  License", "Deleting...", false);

                    // These are the positions saved by the checkbox listener, read back as
                    // integers from the key this fragment shares with the chassis screen.
                    ArrayList<Integer> temp_delete = tinyDB.getListInt("chasis_delete_list");
                    ArrayList<String> chasis = tinyDB.getListString("license_numbers");

                    // Example: licenses [A,B,C] with positions 0 and 2 checked. Removing index 0
                    // gives [B,C] and the stored 2 drops to 1. Removing index 1 then leaves [B].
                    // Without the shift the second remove would use index 2, past the end.
                    for (int i = 0; i < temp_delete.size(); i++) {

                        // Parsing to a primitive int calls List.remove(int index), so the row at
                        // that position goes, not an entry equal to the number.
                        chasis.remove(Integer.parseInt(String.valueOf(temp_delete.get(i))));

                        // shift the remaining selected indices that lay after the removed item
                        for (int j = 0; j < temp_delete.size(); j++) {
                            if (temp_delete.get(j) > temp_delete.get(i))
                                temp_delete.set(j, temp_delete.get(j) - 1);
                        }
                    }
                    // The shortened list replaces the stored one under the same key.
                    tinyDB.remove("license_numbers");
                    tinyDB.putListString("license_numbers", chasis);
                    temp_delete.clear();
                    chasis.clear();
                    // Clearing the saved selection keeps these positions from being applied to the
                    // new list on a later confirm.
                    tinyDB.remove("chasis_delete_list");

                    licenseAdapter = new LicenseAdapter(appCompatActivity, tinyDB.getListString("license_numbers"));
                    // After deletion every row gets a cached view, so rows scrolled away keep
                    // their views rather than being rebound.
                    rvLicense.setItemViewCacheSize(licenseAdapter.getItemCount());
                    rvLicense.setAdapter(licenseAdapter);
                    // Closed in the handler that opened it, since the deletion above runs
                    // synchronously on the UI thread.
                    Utils.removeSimpleProgressDialog();
                }
            });
            dialog.show();

        } else {
            // With no stored licenses there is nothing to delete, so only a toast is shown.
            Utils.showToast(getResources().getString(R.string.nothing_to_delete), getActivity());

        }

    }


    /**
     * Adapter over license strings whose rows carry a delete checkbox. It reads and writes the
     * enclosing fragment's selection and TinyDB, so tinyDB must be set before it is built.
     */
    class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {

        private final Context context;
        private List<String> licenses;

        public LicenseAdapter(Context context, List<String> licenses) {
            this.context = context;
            this.licenses = licenses;
            // Each new adapter starts with an empty selection, stored one included: a selection
            // left by a cancelled screen must not be deleted later.
            delete_chasis_list = new ArrayList<>();
            tinyDB.remove("chasis_delete_list");
        }

        @Override
        public LicenseAdapter.LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LicenseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_license_delete, parent, false));
        }

        @Override
        public void onBindViewHolder(final LicenseAdapter.LicenseViewHolder holder, final int position) {


            holder.tvLicenseNumber.setText(licenses.get(position));
            // A recycled row shows the mark of the position it is bound to.
            holder.checkBox_license_delete.setChecked(delete_chasis_list.contains("" + position));
            // The listener captures the bind-time position; checking adds that string and
            // unchecking removes its first equal entry.
            holder.checkBox_license_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (holder.checkBox_license_delete.isChecked()) {
                        delete_chasis_list.add("" + position);
                        // The whole list is saved after each change, so the stored selection
                        // matches the in-memory one.
                        tinyDB.putListString("chasis_delete_list", delete_chasis_list);
                    } else if (!holder.checkBox_license_delete.isChecked()) {
                        delete_chasis_list.remove("" + position);
                        tinyDB.putListString("chasis_delete_list", delete_chasis_list);
                    }

                }
            });


        }


        @Override
        public int getItemCount() {
            return licenses.size();
        }

        class LicenseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_license_number)
            TextView tvLicenseNumber;
            @BindView(R.id.checkbox_license_delete)
            CheckBox checkBox_license_delete;

            public LicenseViewHolder(View itemView) {
                super(itemView);
                // Fills the holder's annotated fields from the row view as soon as the holder is
                // created.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
