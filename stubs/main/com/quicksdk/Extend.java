// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk;

import android.app.Activity;

/** callFunction keeps the last function code (103 show float view, 104 hide it). */
public class Extend {
    public static final int CHANNEL_TYPE = 1;
    private static final Extend INSTANCE = new Extend();
    private int lastFunction;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public void callFunction(Activity activity, int function) {
        lastFunction = function;
    }

    public int getLastFunction() {
        return lastFunction;
    }
}
