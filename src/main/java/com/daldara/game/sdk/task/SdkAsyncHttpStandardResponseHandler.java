/*
 * Callback for TwitterRestClient: it gets onSuccess or onFailure, then onFinish, which does
 * nothing unless overridden.
 */
package com.daldara.game.sdk.task;

import java.util.Map;

public abstract class SdkAsyncHttpStandardResponseHandler {

    public abstract void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Map<String, String> headers, byte[] responseBody, Throwable error);

    public void onFinish() {
    }
}
