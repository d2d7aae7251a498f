/*
 * Receives a result code and message for pay, exit, logout or authentication.
 */
package com.daldara.game.sdk;

public interface SDKCallBackListener {
    void callBack(int code, String message);
}
