package com.altevan.search.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and the one progress dialog that the network screens show while a request runs.
 */
public class Utils {

    private static ProgressDialog mProgressDialog;

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces any dialog still open, so only one is ever shown.
     */
    public static void showSimpleProgressDialog(Context context, String title, String msg, boolean isCancelable) {
        removeSimpleProgressDialog();
        mProgressDialog = ProgressDialog.show(context, title, msg);
        mProgressDialog.setCancelable(isCancelable);
    }

    /**
     * Safe to call when no dialog is open, for example from both listeners of one request.
     */
    public static void removeSimpleProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window of the activity that showed it is already gone.
            e.printStackTrace();
        }
        mProgressDialog = null;
    }
}
