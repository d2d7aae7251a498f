/*
 * Adds the app package name and the channel platform name to a copy of the request parameters. The
 * caller's map is left unchanged, and these two keys overwrite any keys of the same name.
 */
package com.daldara.game.sdk.task;

import android.content.Context;

import com.daldara.game.sdk.SdkManager;

import java.util.HashMap;
import java.util.Map;

public class NewFetchSdkUrlParams {
    private final Context mContext;

    public NewFetchSdkUrlParams(Context context) {
        this.mContext = context;
    }

    public Map<String, String> fetchParams(Map<String, String> params) {
        Map<String, String> map = new HashMap<>(params);
        map.put("packageName", mContext.getPackageName());
        // Needs SdkManager.init to have run, because the platform name is read using the saved
        // activity.
        map.put("platformName", SdkManager.defaultSDK().getPlatformName());
        return map;
    }
}
