/*
 * Shows the stored chassis numbers as a checklist and deletes the checked rows after the user
 * confirms in a dialog. The list is read from TinyDB key "chasis_numbers" once the activity
 * exists. Each checkbox click adds or removes its row position, as text, in delete_chasis_list and
 * saves that list under "chasis_delete_list". Confirming removes those positions from a fresh copy
 * of the stored list, saves the result, drops the selection and installs a new adapter. tinyDB
 * must be created before any ChasisAdapter, because the adapter constructor clears the stored
 * selection through it.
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

public class DeleteChasisFragment extends Fragment {

    public static final String TAG = DeleteChasisFragment.class.getSimpleName();
    @BindView(R.id.rv_chasis)
    RecyclerView rvChasis;
    TinyDB tinyDB;
    ChasisAdapter chasisAdapter;
    private AppCompatActivity appCompatActivity;
    /**
     * Chassis numbers loaded when the screen was set up; they back the first adapter only.
     */
    private ArrayList<String> chasis_numbers;
    /**
     * Positions of checked rows as decimal strings, replaced by every new ChasisAdapter and saved
     * to TinyDB after each change.
     */
    private ArrayList<String> delete_chasis_list;

    public static DeleteChasisFragment newInstance() {
        Bundle args = new Bundle();

        DeleteChasisFragment fragment = new DeleteChasisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_delete_chasis, container, false);
        // Binding follows the inflate so rvChasis and both click handlers exist before
        // onActivityCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to AppCompatActivity because cancel() needs its support fragment
        // manager.
        appCompatActivity = (AppCompatActivity) getActivity();
        // Must come before the adapter is built, since the ChasisAdapter constructor removes a key
        // through tinyDB.
        tinyDB = new TinyDB(appCompatActivity);

        chasis_numbers = tinyDB.getListString("chasis_numbers");
        rvChasis.setHasFixedSize(false);
        rvChasis.setLayoutManager(new LinearLayoutManager(appCompatActivity));
        chasisAdapter = new ChasisAdapter(appCompatActivity, chasis_numbers);
        // Lets RecyclerView keep up to one detached view per row, so rows scrolled off screen keep
        // their views and checkbox state instead of being rebound.
        rvChasis.setItemViewCacheSize(chasisAdapter.getItemCount());
        rvChasis.setAdapter(chasisAdapter);
    }

    @OnClick(R.id.iv_cancel)
    void cancel() {
        // Swaps the container back to the chassis list; commitNow applies it immediately, and the
        // state-loss form does not throw if the activity state was already saved.
        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, ChasisFragment.newInstance(), ChasisFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    @OnClick(R.id.icon_done)
    void done() {

        // Emptiness is judged on the stored chassis list, not on the selection, so an empty
        // selection still opens the dialog.
        ArrayList<String> clist = tinyDB.getListString("chasis_numbers");
        if (!clist.isEmpty()) {

            final Dialog dialog = new Dialog(appCompatActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.confirm_delete);
            int width = getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            lp.copyFrom(dialog.getWindow().getAttributes());
            // The dialog spans the full screen width in pixels and sits centred.
            lp.width = width;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TextView tvHeader = dialog.findViewById(R.id.tv_header);
            tvHeader.setText(getResources().getString(R.string.dialog_delete));

            TextView tvCancel = dialog.findViewById(R.id.btn_cancel);
            TextView tvDelete = dialog.findViewById(R.id.btn_delete);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Utils.showSimpleProgressDialog(v.getContext(), "Delete Chasis", "Deleting...", false);
                    // These are the positions saved by the checkbox listener, read back as
                    // integers.
                    ArrayList<Integer> temp_delete = tinyDB.getListInt("chasis_delete_list");
                    ArrayList<String> chasis = tinyDB.getListString("chasis_numbers");

                    // Example: rows [A,B,C,D] with positions 1 and 3 checked. Removing index 1
                    // gives [A,C,D] and the inner loop lowers the stored 3 to 2. Removing index 2
                    // then gives [A,C]. Without that shift the second remove would use index 3,
                    // past the end.
                    for (int i = 0; i < temp_delete.size(); i++) {

                        // Parsing to a primitive int selects List.remove(int index), so the row at
                        // that position goes, not an entry equal to the number.
                        chasis.remove(Integer.parseInt(String.valueOf(temp_delete.get(i))));

                        // shift the remaining selected indices that lay after the removed item
                        for (int j = 0; j < temp_delete.size(); j++) {
                            if (temp_delete.get(j) > temp_delete.get(i))
                                temp_delete.set(j, temp_delete.get(j) - 1);
                        }
                    }
                    // The shortened list replaces the stored one under the same key.
                    tinyDB.remove("chasis_numbers");
                    tinyDB.putListString("chasis_numbers", chasis);
                    temp_delete.clear();
                    chasis.clear();
                    // Dropping the stored selection stops these old positions from being applied
                    // to the new list on a later confirm.
                    tinyDB.remove("chasis_delete_list");

                    // The new adapter reloads the saved list, and its constructor also starts a
                    // fresh, empty in-memory selection.
                    chasisAdapter = new ChasisAdapter(appCompatActivity, tinyDB.getListString("chasis_numbers"));
                    rvChasis.setItemViewCacheSize(chasisAdapter.getItemCount());
                    rvChasis.setAdapter(chasisAdapter);
                    // Closed in the same handler that opened it, since all the deletion work above
                    // runs synchronously on the UI thread.
                    Utils.removeSimpleProgressDialog();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();


        } else {
            // With no stored chassis numbers there is nothing to delete, so only a toast is shown.
            Utils.showToast(getResources().getString(R.string.nothing_to_delete), getActivity());
        }

    }

    /**
     * Adapter over chassis strings whose rows carry a delete checkbox. It writes into the
     * enclosing fragment's selection and TinyDB, so it can only be built once tinyDB is set.
     */
    class ChasisAdapter extends RecyclerView.Adapter<ChasisAdapter.ChasisViewHolder> {

        private final Context context;
        private List<String> chasis;

        public ChasisAdapter(Context context, List<String> chasis) {
            this.context = context;
            this.chasis = chasis;
            // Each new adapter starts with an empty selection, stored one included: a selection
            // left by a cancelled screen must not be deleted later.
            delete_chasis_list = new ArrayList<>();
            tinyDB.remove("chasis_delete_list");
        }

        @Override
        public ChasisAdapter.ChasisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChasisAdapter.ChasisViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chasis_delete, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChasisAdapter.ChasisViewHolder holder, final int position) {


            holder.tvChasisNumber.setText(chasis.get(position));
            // The listener captures the bind-time position; the same string is added on check and
            // removed on uncheck, and remove(Object) drops only the first equal entry.
            holder.checkbox_chasis_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (holder.checkbox_chasis_delete.isChecked()) {
                        delete_chasis_list.add("" + position);
                        // The whole list is saved after each change, so the stored selection
                        // matches the in-memory one.
                        tinyDB.putListString("chasis_delete_list", delete_chasis_list);
                    } else if (!holder.checkbox_chasis_delete.isChecked()) {
                        delete_chasis_list.remove("" + position);
                        tinyDB.putListString("chasis_delete_list", delete_chasis_list);
                    }

                }
            });


        }


        @Override
        public int getItemCount() {
            return chasis.size();
        }

        class ChasisViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_chasis_number)
            TextView tvChasisNumber;
            @BindView(R.id.checkbox_chasis_delete)
            CheckBox checkbox_chasis_delete;

            public ChasisViewHolder(View itemView) {
                super(itemView);
                // Fills the holder's annotated fields from the row view as soon as the holder is
                // created.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
