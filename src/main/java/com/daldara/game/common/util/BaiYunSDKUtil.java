/*
 * Names the SDK folder under the app's files directory, which holds crash logs and the database.
 */
package com.daldara.game.common.util;

public class BaiYunSDKUtil {
    public static final String FileDirName = "DaldaRaSDK";
}
