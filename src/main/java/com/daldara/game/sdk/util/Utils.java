/*
 * Shows short toasts from any thread by posting them to the given activity's UI thread, through
 * one shared instance.
 */
package com.daldara.game.sdk.util;

import android.app.Activity;
import android.widget.Toast;

public class Utils {
    private static final Utils mInstance = new Utils();

    public static Utils getInstance() {
        return mInstance;
    }

    public void toast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
