/*
 * Dialog that takes a typed chassis number, appends it to the string list TinyDB stores under
 * "chasis_numbers", and in check mode also opens ChasisDetailsActivity for it. The mode is given
 * to newInstance, kept both in a field and in the arguments, and read back from the arguments in
 * onCreateView. onAttach keeps the host context, onCreateView loads the saved list, and
 * onActivityCreated picks the title, so confirm depends on all three having run.
 */
package com.altevan.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevan.search.Utils.TinyDB;

import java.util.ArrayList;

public class ChasisAddDialogFragment extends DialogFragment {

ArrayList<String> chasis_numbers;
    ArrayList<String> temp_chasis;
    TinyDB tinyDb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_chasis)
    EditText et_chasis;

    /**
     * Any type other than TYPE_ADD gets the check title, but only TYPE_CHECK opens the details
     * screen; a type of 2 would show the check title and only save the number.
     */
    public static final int TYPE_CHECK = 1, TYPE_ADD = 0;
    private Context context;
    private int type;
    public static final String TAG = ChasisAddDialogFragment.class.getSimpleName();

    /**
     * type is also kept in the arguments, so a fragment the system recreates keeps it.
     */
    public static ChasisAddDialogFragment newInstance(int type) {
        ChasisAddDialogFragment chasisAddDialogFragment = new ChasisAddDialogFragment();
        chasisAddDialogFragment.setType(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        chasisAddDialogFragment.setArguments(args);
        return chasisAddDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_chasis, container, false);
        ButterKnife.bind(this, view);
        tinyDb=new TinyDB(view.getContext());
        chasis_numbers = tinyDb.getListString("chasis_numbers");
        // The field set by setType is only the fallback for when the arguments lack "type".
        type = getArguments().getInt("type", type);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type == TYPE_ADD) {
            tvTitle.setText(getResources().getString(R.string.add_a_vehicle));
        }else{
            tvTitle.setText(getResources().getString(R.string.check_registration));
        }
    }

    @OnClick(R.id.bt_cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.bt_confirm)
    void confirm() {
        dismiss();
        // The text is appended without any check, so empty input or a number already in the list
        // is stored again, and the whole list is written back.
        chasis_numbers.add(et_chasis.getText().toString());

        tinyDb.putListString("chasis_numbers", chasis_numbers);
        if(type==TYPE_CHECK) {
            // context is the one captured in onAttach, used here because the dialog has already
            // been dismissed.
            Intent intent = new Intent(context, ChasisDetailsActivity.class);
            intent.putExtra("chasis_num", et_chasis.getText().toString());
            context.startActivity(intent);
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
