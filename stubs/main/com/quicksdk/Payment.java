// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Keeps the order and answers unpaid, unless a test's own call set the next answer. */
public class Payment {
    public static final int UNPAID = 0, PAID = 1, CANCELLED = 2;
    private static final Payment INSTANCE = new Payment();
    private int nextAnswer = UNPAID;
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** For tests only: the answer to the next pay, which then goes back to unpaid. */
    public void setNextAnswer(int answer) {
        nextAnswer = answer;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Answers at once, through the pay notifier, on the calling thread and with no pay screen; the
     * channel's real pay shows its own screen and answers later.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        int answer = nextAnswer;
        nextAnswer = UNPAID;
        String orderId = "QK" + System.currentTimeMillis();
        if (answer == PAID) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.cpOrderID, orderInfo.extrasParams);
        } else if (answer == CANCELLED) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.cpOrderID);
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderId, orderInfo.cpOrderID, orderInfo.extrasParams);
        }
    }
}
