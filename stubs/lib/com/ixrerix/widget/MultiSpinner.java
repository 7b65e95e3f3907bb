package com.ixrerix.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;

import java.util.Arrays;

/**
 * Stand-in for the multi-choice spinner widget: shows the chosen items of its adapter, or the
 * default text when none is chosen. A tap opens a multiple-choice dialog over the adapter; OK keeps
 * the marks and calls the listener with them, Cancel drops them.
 */
public class MultiSpinner extends AppCompatTextView implements View.OnClickListener {

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private SpinnerAdapter adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;
    private String defaultText = "";

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle);
        setOnClickListener(this);
    }

    /**
     * selectAll marks every item to start with.
     */
    public void setAdapter(SpinnerAdapter adapter, boolean selectAll, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, selectAll);
        refresh();
    }

    public void setSelected(boolean[] selected) {
        this.selected = selected.clone();
        refresh();
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        refresh();
    }

    @Override
    public void onClick(View view) {
        if (adapter == null) {
            return;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i).toString();
        }
        final boolean[] marks = selected.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, marks, (dialog, which, isChecked) -> marks[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    setSelected(marks);
                    listener.onItemsSelected(selected.clone());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void refresh() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; adapter != null && i < selected.length; i++) {
            if (selected[i]) {
                text.append(text.length() == 0 ? "" : ", ").append(adapter.getItem(i));
            }
        }
        setText(text.length() == 0 ? defaultText : text);
    }
}
