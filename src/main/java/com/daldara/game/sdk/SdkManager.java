/*
 * Process-wide entry point that owns the single channel implementation plus the activity and
 * settings passed to init. init must run first: it registers the channel with PlatformPay, then
 * starts the channel's own init, whose answers go to the given listener. The game sets the pay
 * listener and the static payData before it starts a payment.
 */
package com.daldara.game.sdk;

import android.app.Activity;

import com.daldara.game.sdk.platform.IPlatformSdk;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.PlatformCallBackListener;
import com.daldara.game.sdk.platform.PlatformPay;
import com.daldara.game.sdk.platform.youmiqk.YouMiQKSdkImpl;

public class SdkManager {
    /**
     * Shared by every caller; GameExample replaces it with a filled PayData before calling
     * PlatformPay.platformPay.
     */
    public static PayData payData = new PayData();

    private static SdkManager mInstance;
    private final IPlatformSdk mPlatformSdk = new YouMiQKSdkImpl();
    private DaldaRaSdkSetting mBoRanSdkSetting;
    private Activity mActivity;
    private SDKCallBackListener mOnPayListener;

    public static SdkManager defaultSDK() {
        if (mInstance == null) {
            synchronized (SdkManager.class) {
                if (mInstance == null) {
                    mInstance = new SdkManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Activity activity, DaldaRaSdkSetting setting, PlatformCallBackListener listener) {
        this.mActivity = activity;
        this.mBoRanSdkSetting = setting;
        // Registering with PlatformPay comes before the channel init, so a callback that arrives
        // during init can already start a payment.
        PlatformPay.getInstance().setPlatformSdk(mPlatformSdk);
        mPlatformSdk.initPlatformSdk(activity, setting, listener);
    }

    public IPlatformSdk getPlatformSdk() {
        return mPlatformSdk;
    }

    public DaldaRaSdkSetting getBoRanSdkSetting() {
        return mBoRanSdkSetting;
    }

    public String getPlatformName() {
        // Uses the activity saved by init, which is still null if init has not run.
        return mPlatformSdk.getPlatformName(mActivity);
    }

    public void setOnPayListener(SDKCallBackListener onPayListener) {
        this.mOnPayListener = onPayListener;
    }

    public SDKCallBackListener getOnPayListener() {
        return mOnPayListener;
    }
}
