// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
