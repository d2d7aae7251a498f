/*
 * Splash screen for the QuickSdk flow that shows a white background and closes itself as soon as
 * the splash finishes.
 */
package com.daldara.game.sdk.platform.youmiqk;

import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {//你的闪屏播放完毕后的回调
        finish();
    }

    @Override
    public int getBackgroundColor() {//闪屏的背景色
        return Color.WHITE;
    }
}
