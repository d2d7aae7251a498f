/*
 * Receives an action code, a message, and whether the action succeeded.
 */
package com.daldara.game.sdk.platform;

public interface PlatformCallBackListener {
    void callBack(int action, String message, boolean success);
}
