// Stand-in for an ad kit (not rebuilt): init only logs that it was called.
package com.daldara.game.sdk.autosdk;

import android.app.Application;
import android.util.Log;

public class AdsSdkPlugin {
    private static final AdsSdkPlugin INSTANCE = new AdsSdkPlugin();

    public static AdsSdkPlugin getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Log.i("AdsSdkPlugin", "init " + application.getPackageName());
    }
}
