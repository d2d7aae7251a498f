/*
 * Contract that every channel implementation meets: init, login, logout, pay, role upload, age
 * check, exit and float view, each reporting through a PlatformCallBackListener or an
 * SDKCallBackListener. SdkManager holds one implementation, and ActivityLifecycle reads
 * getLifecycle for activity events.
 */
package com.daldara.game.sdk.platform;

import android.app.Activity;
import android.view.KeyEvent;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.data.bean.GameRoleInfo;

public interface IPlatformSdk {
    void onLiuLianInitComplete(Activity activity, DaldaRaSdkSetting setting);

    void initPlatformSdk(Activity activity, DaldaRaSdkSetting setting, PlatformCallBackListener listener);

    void loginPlatformSdk(Activity activity, DaldaRaSdkSetting setting, PlatformCallBackListener listener);

    void logoutPlatformSDK(Activity activity, PlatformCallBackListener listener);

    void payPlatformSdk(Activity activity, PayData payData, DaldaRaSdkSetting setting, PlatformCallBackListener listener);

    void commitGameRole(Activity activity, GameRoleInfo gameRoleInfo);

    void checkAge(Activity activity, DaldaRaSdkSetting setting, PlatformCallBackListener listener);

    void setOnAuthenticationListener(SDKCallBackListener listener);

    /**
     * Returns true when the exit is handled. ChannelTest gets true both when a confirm dialog is
     * shown and when the channel shows its own dialog.
     */
    boolean exitGame(Activity activity, int keyCode, KeyEvent event, SDKCallBackListener listener);

    void setOnLogoutListener(SDKCallBackListener listener);

    void showFloatView(Activity activity);

    void closeFloatView(Activity activity);

    /**
     * May return null, as it does before the channel is initialized; ActivityLifecycle skips
     * events in that case.
     */
    IPlatformSdkLifecycle getLifecycle();

    boolean hasSplashPage();

    String getPlatformName(Activity activity);

    String getPayWayCode(Activity activity);
}
