// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
