/*
 * Forwards every activity's lifecycle events to the channel SDK's lifecycle object once an
 * Application registers it. Events are dropped while the channel has no lifecycle object. Each
 * event reads the lifecycle again through SdkManager, so a channel that is initialized later
 * receives events from that point on.
 */
package com.daldara.game.sdk.liefycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.platform.IPlatformSdkLifecycle;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
    }

    // 渠道 SDK 初始化之前为 null
    private IPlatformSdkLifecycle lifecycle() {
        // Builds SdkManager on first use, so registering before SdkManager.init needs no setup.
        return SdkManager.defaultSDK().getPlatformSdk().getLifecycle();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity's own intent is passed on as the launch intent.
        if (lifecycle() != null) lifecycle().onCreate(activity, activity.getIntent());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (lifecycle() != null) lifecycle().onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (lifecycle() != null) lifecycle().onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (lifecycle() != null) lifecycle().onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (lifecycle() != null) lifecycle().onStop(activity);
    }

    /**
     * Saving state has no channel counterpart, so it is ignored.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lifecycle() != null) lifecycle().onDestroy(activity);
    }
}
