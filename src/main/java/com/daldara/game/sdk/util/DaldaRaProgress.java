/*
 * Shows one progress dialog per context that the user cannot cancel. getInstance keeps the same
 * instance while the same context is passed and builds a new one when the context differs.
 */
package com.daldara.game.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DaldaRaProgress {
    private static DaldaRaProgress mInstance;
    private final Context mContext;
    private final ProgressDialog mProgressDialog;

    private DaldaRaProgress(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
    }

    public static DaldaRaProgress getInstance(Context context) {
        // Contexts are compared by identity, so a new activity always gets a new dialog; the old
        // instance is dropped without its dialog being dismissed.
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new DaldaRaProgress(context);
        }
        return mInstance;
    }

    public void showProgress(String msg) {
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dissmissProgress() {
        mProgressDialog.dismiss();
    }
}
