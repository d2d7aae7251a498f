/*
 * Holds one process-wide Volley request queue; initialize must run before getRequestQueue, which
 * returns null until then.
 */
package com.daldara.game.common;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private static RequestQueue mRequestQueue;

    public static void initialize(Context context) {
        // The application context keeps the queue from holding an activity; calling this again
        // replaces the queue.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
