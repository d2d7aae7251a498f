/*
 * Sends form-style HTTP requests through the shared Volley queue and reports the outcome to an
 * SdkAsyncHttpStandardResponseHandler. get puts the encoded parameters in the URL, and post sends
 * them as the request body. Both go through send, which builds a raw request that is never cached.
 * Every request ends with one onSuccess or onFailure call followed by onFinish.
 * VolleySingleton.initialize must have run first, or the queue is null.
 */
package com.daldara.game.common;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daldara.game.sdk.task.SdkAsyncHttpStandardResponseHandler;

import java.util.Map;

public class TwitterRestClient {

    public static void get(String url, Map<String, String> params, SdkAsyncHttpStandardResponseHandler handler) {
        // The "?" is always added, so empty params give a URL that ends in "?"; a null map throws
        // inside encodeParams.
        send(Request.Method.GET, url + "?" + encodeParams(params), null, handler);
    }

    public static void post(String url, Map<String, String> params, SdkAsyncHttpStandardResponseHandler handler) {
        send(Request.Method.POST, url, encodeParams(params), handler);
    }

    private static String encodeParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are dropped rather than sent as empty: {a="1 2", b=null} encodes to
            // "a=1%202". Pairs follow the map's own iteration order.
            if (entry.getValue() == null) continue;
            if (sb.length() > 0) sb.append("&");
            sb.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static void send(int method, String url, final String body, final SdkAsyncHttpStandardResponseHandler handler) {
        Request<NetworkResponse> request = new Request<NetworkResponse>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    // With no network response there are no headers or body, so the failure is
                    // reported with status 0.
                    handler.onFailure(0, null, null, error);
                } else {
                    handler.onFailure(response.statusCode, response.headers, response.data, error);
                }
                // onFinish follows the failure here, just as it follows onSuccess in
                // deliverResponse, so callers can clean up in one place.
                handler.onFinish();
            }
        }) {
            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes();
            }

            @Override
            protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
                // The null cache entry, together with setShouldCache(false), means the raw
                // response is always handed on untouched and nothing is stored.
                return Response.success(response, null);
            }

            @Override
            protected void deliverResponse(NetworkResponse response) {
                handler.onSuccess(response.statusCode, response.headers, response.data);
                handler.onFinish();
            }
        };
        request.setShouldCache(false);
        VolleySingleton.getRequestQueue().add(request);
    }
}
