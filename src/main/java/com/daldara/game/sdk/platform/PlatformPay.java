/*
 * Starts a payment for the order held in the shared SdkManager.payData. It posts the signed order
 * details to the server's init endpoint, then either opens a web payment screen in SDKActivity or
 * hands the returned order to the platform SDK. A single lazily created instance holds the
 * platform SDK, the current activity and an optional pay web view, so setPlatformSdk must come
 * before platformPay for the platform route to do anything. Platform SDK results come back through
 * a private listener that turns its action codes into 221, 222 or 223 on the SDK's pay listener.
 */
package com.daldara.game.sdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.daldara.game.common.TwitterRestClient;
import com.daldara.game.common.code.impl.JsonObjectCoder;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.activity.SDKActivity;
import com.daldara.game.sdk.task.NewFetchSdkUrlParams;
import com.daldara.game.sdk.task.SdkAsyncHttpStandardResponseHandler;
import com.daldara.game.sdk.util.DaldaRaProgress;
import com.daldara.game.sdk.util.SdkUrl;
import com.daldara.game.sdk.util.Utils;
import com.daldara.game.sdk.view.pay.PayWebView;

import java.util.HashMap;
import java.util.Map;

public class PlatformPay {
    private IPlatformSdk mPlatformSdk;
    private String mPayWayCode;
    private PayWebView mPayWebView;
    private Activity mActivity;

    public PlatformPay setPlatformSdk(IPlatformSdk platformSdk) {
        this.mPlatformSdk = platformSdk;
        return this;
    }

    private static PlatformPay mInstance;
    /**
     * Read once when the single instance is built, so SdkManager.defaultSDK() must be usable
     * before the first getInstance call.
     */
    private DaldaRaSdkSetting mBoRanSdkSetting = SdkManager.defaultSDK().getBoRanSdkSetting();

    public static PlatformPay getInstance() {
        if (mInstance == null) {
            synchronized (PlatformPay.class) {
                if (mInstance == null) {
                    mInstance = new PlatformPay();
                }
            }
        }
        return mInstance;
    }

    private PlatformPay() {

    }

    /**
     * Entry point: stores the activity, which the response handler later uses for error toasts,
     * and then starts the init request.
     */
    public void platformPay(Activity activity) {
        this.mActivity = activity;
        initPayChannel(activity);
    }

    private void initPayChannel(final Activity activity) {
        Map<String, String> payParamsMap = new HashMap<>();
        // Without a platform SDK, the pay way code sent to the server is "boRan".
        if (mPlatformSdk != null)
            mPayWayCode = mPlatformSdk.getPayWayCode(activity);
        else mPayWayCode = "boRan";
        // Only money, serverId and roleId are in the map when the sign is computed, so the entries
        // added after it are not covered by the signature; reordering these puts changes the sign.
        payParamsMap.put("money", String.valueOf(SdkManager.payData.getMoney()));
        payParamsMap.put("serverId", SdkManager.payData.getServerId());
        payParamsMap.put("roleId", SdkManager.payData.getRoleId());
        payParamsMap.put("sign", SdkUrl.getSign(payParamsMap, "YOUR_SDK_SIGN_KEY"));
        payParamsMap.put("extInfo", SdkManager.payData.getExtInfo());
        payParamsMap.put("roleName", SdkManager.payData.getRoleName());
        payParamsMap.put("payWayCode", mPayWayCode);
        payParamsMap.put("product", SdkManager.payData.getProductName());
        // The progress dialog shown here is dismissed in the handler's onFinish.
        DaldaRaProgress.getInstance(activity).showProgress("加载中");
        TwitterRestClient.post(SdkUrl.getNewPayUrl("/v2/game/init"), new NewFetchSdkUrlParams(activity).fetchParams(payParamsMap),
                new SdkAsyncHttpStandardResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Map<String, String> headers, byte[] responseBody) {
                        // A response whose status is not 200 counts as a failure and reports code
                        // 222.
                        if (statusCode == 200) {
                            String result = new String(responseBody);
                            Map<String, Object> map = new JsonObjectCoder().decode(result, null);
                            // Any status other than 1 shows the server's msg as a toast and makes
                            // no pay listener callback.
                            if (Integer.parseInt(map.get("status").toString()) != 1) {
                                String msg = map.get("msg").toString();
                                Utils.getInstance().toast(mActivity, msg);
                            } else {
                                // payMode 1, or the platform name yxchannelmain whatever the
                                // payMode, selects the web payment flow; any other payMode expects
                                // an orderInfo map carrying orderNum and orderMoney.
                                if (Integer.parseInt(map.get("payMode").toString()) == 1 || SdkManager.defaultSDK().getPlatformName()
                                        .equals("yxchannelmain")) {
                                    boRanPay(activity, map.get("payUrl").toString());
                                } else {
                                    final Map<String, Object> orderDataMap = (Map<String, Object>) map.get("orderInfo");
                                    // The platform SDK call is posted to the UI thread; the null
                                    // web view means the listener reports results without closing
                                    // any screen.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            platFormSdkPay(activity, orderDataMap.get("orderNum").toString(),
                                                    orderDataMap.get("orderMoney").toString(), null);
                                        }
                                    });
                                }
                            }
                        } else {
                            SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败 pay mode 3（statusCode=" + statusCode + "）");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Map<String, String> headers, byte[] responseBody, Throwable error) {
                        // A network or HTTP failure reports 222 with the status code and the error
                        // message, or empty text when there is no error object.
                        SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败 pay mode 1（statusCode=" + statusCode +
                                "_error=" + (error != null ? error.getMessage() : "") + "）");
                    }

                    @Override
                    public void onFinish() {
                        DaldaRaProgress.getInstance(activity).dissmissProgress();
                    }
                });
    }


    /**
     * Opens SDKActivity with KEY_POSITION 2, the order fields from payData and the server's pay
     * URL as extras.
     */
    private void boRanPay(Activity activity, String payUrl) {
        Intent intent = new Intent(activity, SDKActivity.class);
        intent.putExtra("KEY_POSITION", 2);
        intent.putExtra("KEY_MONEY", SdkManager.payData.getMoney());
        intent.putExtra("KEY_PRDUCTNAME", SdkManager.payData.getProductName());
        intent.putExtra("KEY_EXTINFO", SdkManager.payData.getExtInfo());
        intent.putExtra("KEY_SERVERID", SdkManager.payData.getServerId());
        intent.putExtra("KEY_ROLEID", SdkManager.payData.getRoleId());
        intent.putExtra("KEY_ROLENAME", SdkManager.payData.getRoleName());
        intent.putExtra("KEY_PAY_URL", payUrl);
        SDKActivity.start(activity, intent);
    }

    // action codes reported by the platform SDK: 6, 7 (cancel) and 9
    private PlatformCallBackListener mPlatformCallBackListener = new PlatformCallBackListener() {
        @Override
        public void callBack(int action, String message, boolean success) {
            // When a web view started this payment, actions 6 and 9 forward the SDK's message as
            // 223, action 7 reports a cancel as 221, and each one closes the web view; any other
            // action is ignored with no callback. Without a web view, action 9 sends a fixed
            // waiting-for-result text instead of the message, and any unknown action reports 222.
            if (mPayWebView != null) {
                switch (action) {
                    case 6:
                        SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                        mPayWebView.close();
                        break;
                    case 7:
                        SdkManager.defaultSDK().getOnPayListener().callBack(221, "支付已取消");
                        mPayWebView.close();
                        break;
                    case 9:
                        SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                        mPayWebView.close();
                        break;
                }
                return;
            }
            switch (action) {
                case 6:
                    SdkManager.defaultSDK().getOnPayListener().callBack(223, message);
                    break;
                case 7:
                    SdkManager.defaultSDK().getOnPayListener().callBack(221, "支付已取消");
                    break;
                case 9:
                    SdkManager.defaultSDK().getOnPayListener().callBack(223, "支付完成，等待结果");
                    break;
                default:
                    SdkManager.defaultSDK().getOnPayListener().callBack(222, "支付失败");
                    break;
            }
        }
    };

    /**
     * Overwrites the shared payData with the server's order number and amount before calling the
     * platform SDK. orderMoney must parse as a float: "6.00" becomes 6.0, and any other text makes
     * Float.valueOf throw. Passing a web view makes the listener close it when the result arrives.
     */
    public void platFormSdkPay(Activity activity, String orderNum, String orderMoney, PayWebView payWebView) {
        this.mPayWebView = payWebView;
        this.mActivity = activity;
        SdkManager.payData.setBoRanOrderNum(orderNum);
        SdkManager.payData.setMoney(Float.valueOf(orderMoney));
        // With no platform SDK set, nothing is called and no pay callback is ever made.
        if (mPlatformSdk != null)
            mPlatformSdk.payPlatformSdk(activity, SdkManager.payData, mBoRanSdkSetting, mPlatformCallBackListener);
    }

}
