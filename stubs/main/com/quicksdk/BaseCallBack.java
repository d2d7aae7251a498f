// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
