/*
 * Runs the SDK's start-up from an Application's onCreate, initializing the network request
 * singleton, crash log collection and the two ad plugins, then registering activity lifecycle
 * callbacks, in that order.
 */
package com.daldara.game.sdk.util;

import android.app.Application;

import com.daldara.game.common.VolleySingleton;
import com.daldara.game.sdk.autosdk.AdsSdkPlugin;
import com.daldara.game.sdk.autosdk.AutoSdkPlugin;
import com.daldara.game.sdk.crash.CrashHandler;
import com.daldara.game.sdk.liefycle.ActivityLifecycle;

public final class DaldaRaApplicationUtils {

    public static void onCreate(Application application) {
        //初始化网络请求
        VolleySingleton.initialize(application);
        //初始化崩溃日志收集
        CrashHandler.getInstance().init(application);
        //广告kit初始化
        AutoSdkPlugin.getInstance().init(application);
        AdsSdkPlugin.getInstance().init(application);

        // 注册生命周期函数
        ActivityLifecycle.register(application);
    }

}
