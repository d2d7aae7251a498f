// Stand-in for an ad kit (not rebuilt): init only logs that it was called.
package com.daldara.game.sdk.autosdk;

import android.app.Application;
import android.util.Log;

public class AutoSdkPlugin {
    private static final AutoSdkPlugin INSTANCE = new AutoSdkPlugin();

    public static AutoSdkPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i("AutoSdkPlugin", "init " + application.getPackageName());
    }
}
