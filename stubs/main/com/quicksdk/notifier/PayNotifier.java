// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String orderID, String cpOrderID, String extrasParams);
}
