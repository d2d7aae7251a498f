/*
 * Application entry that runs the QuickSdk application setup first, logs, then hands this
 * application to DaldaRaApplicationUtils.onCreate.
 */
package com.daldara.game.sdk;

import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.daldara.game.sdk.util.DaldaRaApplicationUtils;

public class DaldaRaApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("游米.QK_SDK", "进入自己的application");
        DaldaRaApplicationUtils.onCreate(this);
    }
}
