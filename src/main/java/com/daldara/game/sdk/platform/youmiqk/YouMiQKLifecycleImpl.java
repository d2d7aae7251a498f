/*
 * Connects the host activity's lifecycle to the QuickSdk Sdk singleton, logging each callback and
 * forwarding most of them. Construction does the setup: it launches the splash screen, initializes
 * the SDK with the values from YouMiQKData, and calls the SDK's onCreate and onStart once.
 */
package com.daldara.game.sdk.platform.youmiqk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.Sdk;
import com.daldara.game.sdk.platform.IPlatformSdkLifecycle;

public class YouMiQKLifecycleImpl implements IPlatformSdkLifecycle {

    /**
     * YouMiQKData.initData must have run before this, or init receives null product values.
     */
    public YouMiQKLifecycleImpl(Activity activity) {
        Log.e("游米QK_SDK", "YouMiQKLifecycleImpl: " + activity);
        activity.startActivity(new Intent(activity, SplashActivity.class));
        Sdk.getInstance().init(activity, YouMiQKData.productCode, YouMiQKData.productKey);
        Sdk.getInstance().onCreate(activity);
        // The SDK's onStart is called here once, and again by the onStart callback below each time
        // the activity starts.
        Sdk.getInstance().onStart(activity);

    }

    @Override
    public void onCreate(Activity activity, Intent intent) {
        Log.e("游米QK_SDK", "onCreate: " + activity + ", " + intent);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.e("游米QK_SDK", "onNewIntent: " + activity + ", " + intent);

        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.e("游米QK_SDK", "onActivityResult: " + activity + ", " + requestCode + ", " + resultCode + ", " + data);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Permission results are not passed on to the SDK.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStart(Activity activity) {
        Log.e("游米QK_SDK", "onStart: " + activity);

        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.e("游米QK_SDK", "onPause: " + activity);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.e("游米QK_SDK", "onResume: " + activity);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.e("游米QK_SDK", "onRestart: " + activity);

        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.e("游米QK_SDK", "onStop: " + activity);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.e("游米QK_SDK", "onDestroy: " + activity);
        Sdk.getInstance().onDestroy(activity);
    }
}
