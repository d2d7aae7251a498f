/*
 * Adapts the QuickSDK channel library to the game's IPlatformSdk interface, so that one object
 * turns the framework's init, login, pay, role, exit and float-view requests into QuickSDK calls.
 * Results come back through notifier fields registered with QuickSDK, and these forward numeric
 * codes to the PlatformCallBackListener or SDKCallBackListener that the matching request stored.
 * initPlatformSdk has to run before loginPlatformSdk, because the two register different notifiers
 * and each notifier reads a listener field that only its own request fills in. A login or account
 * switch is reported only after the token passes an HTTP check in checkUserLogin.
 */
package com.daldara.game.sdk.platform.youmiqk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.daldara.game.common.TwitterRestClient;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.platform.IPlatformSdk;
import com.daldara.game.sdk.platform.IPlatformSdkLifecycle;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.PlatformCallBackListener;
import com.daldara.game.sdk.task.SdkAsyncHttpStandardResponseHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YouMiQKSdkImpl implements IPlatformSdk {

    /**
     * Created only in initPlatformSdk, so getLifecycle returns null until init has run.
     */
    private YouMiQKLifecycleImpl mPlatformLifecycleImpl;
    /**
     * Filled in by exitGame and setOnLogoutListener; the exit, logout and switch notifiers call
     * them with no null check.
     */
    private SDKCallBackListener mOnExitGameListener, mLogOutPlatformCallBackListener;
    /**
     * Each is replaced by the latest call of the matching request, so a late QuickSDK result goes
     * to whichever listener was stored last.
     */
    private PlatformCallBackListener mInitPlatformCallBackListener, mLoginPlatformCallBackListener, mPayPlatformCallBackListener, mRealNamePlatformCallBackListener;
    /**
     * Set by the switch-account notifier and cleared by the next loginPlatformSdk, which then
     * verifies the stored userInfo instead of opening the login UI.
     */
    private boolean isSwitchAccount;
    /**
     * Holds the account from a successful switch until loginPlatformSdk consumes it.
     */
    private UserInfo userInfo;
    public static final String TAG = "游米QK_SDK";
    private Activity mActivity;


    @Override
    public void onLiuLianInitComplete(Activity mActivity, DaldaRaSdkSetting setting) {

    }

    /**
     * Loads channel data, registers the init, exit and login notifiers, and builds the lifecycle
     * object; the init result arrives later through initListener.
     */
    @Override
    public void initPlatformSdk(final Activity mActivity, DaldaRaSdkSetting setting, PlatformCallBackListener mInitPlatformCallBackListener) {
        Log.e(TAG, "initPlatformSdk...start...");
        this.mActivity = mActivity;
        this.mInitPlatformCallBackListener = mInitPlatformCallBackListener;
        // An IOException is only printed, so init goes on even if YouMiQKData could not load, and
        // checkUserLogin may then send whatever productCode holds.
        try {
            YouMiQKData.initData(mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = setting.getOrientation();
        // These notifiers have to be set before QuickSDK reports init, exit or login, or those
        // results would not reach the listeners.
        QuickSDK.getInstance().setInitNotifier(initListener);
        QuickSDK.getInstance().setExitNotifier(exitListener);
        QuickSDK.getInstance().setLoginNotifier(loginListener);
        mPlatformLifecycleImpl = new YouMiQKLifecycleImpl(this.mActivity);
        Log.e(TAG, "initPlatformSdk...end...");
    }

    /**
     * Registers the pay, logout and switch notifiers on every call, so payment results reach
     * payListener only after at least one login request.
     */
    @Override
    public void loginPlatformSdk(Activity mActivity, DaldaRaSdkSetting setting, PlatformCallBackListener mLoginPlatformCallBackListener) {
        Log.e(TAG, "loginPlatformSdk...start...");
        this.mActivity = mActivity;
        this.mLoginPlatformCallBackListener = mLoginPlatformCallBackListener;
        QuickSDK.getInstance().setPayNotifier(payListener);
        QuickSDK.getInstance().setLogoutNotifier(logoutListener);
        QuickSDK.getInstance().setSwitchAccountNotifier(switchListener);
        // After a switch the new account was already signed in by the switch UI, so only the
        // server check runs; the flag is cleared first so a later login opens the UI again.
        if (isSwitchAccount) {
            isSwitchAccount = false;
            checkUserLogin(userInfo);
        } else {
            User.getInstance().login(mActivity);
        }
        Log.e(TAG, "loginPlatformSdk...end...");
    }

    /**
     * The passed listener is not stored; the outcome goes to the listener from setOnLogoutListener
     * through logoutListener.
     */
    @Override
    public void logoutPlatformSDK(Activity mActivity, PlatformCallBackListener logoutPlatformCallBackListener) {
        Log.e(TAG, "logoutPlatformSDK...start...");
        this.mActivity = mActivity;
        User.getInstance().logout(mActivity);
        Log.e(TAG, "logoutPlatformSDK...end...");
    }

    /**
     * Copies the PayData into QuickSDK's role and order objects, putting fixed defaults in place
     * of empty text fields, and starts payment; payListener reports the result as code 6, 7 or 8.
     */
    @Override
    public void payPlatformSdk(Activity mActivity, PayData mPayData, DaldaRaSdkSetting setting, PlatformCallBackListener mPayPlatformCallBackListener) {
        Log.e(TAG, "payPlatformSdk...start...");
        this.mActivity = mActivity;
        this.mPayPlatformCallBackListener = mPayPlatformCallBackListener;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(formatNull(mPayData.getServerId(), "1"));
        gameRoleInfo.setServerName(formatNull(mPayData.getServerName(), "无"));
        gameRoleInfo.setGameRoleName(formatNull(mPayData.getRoleName(), "无"));
        gameRoleInfo.setGameRoleID(formatNull(mPayData.getRoleId(), "1"));
        gameRoleInfo.setGameUserLevel(formatNull(mPayData.getRoleLevel(), "1"));
        gameRoleInfo.setVipLevel(formatNull(mPayData.getRoleVip(), "0"));
        gameRoleInfo.setGameBalance(formatNull(String.valueOf(mPayData.getBalance()), "0"));
        gameRoleInfo.setPartyName(formatNull(mPayData.getPartyName(), "无"));
        // The source is null, so the role creation time sent with a payment is always "1".
        gameRoleInfo.setRoleCreateTime(formatNull(null, "1"));

        // Count and amount are passed through without a default, so they reach QuickSDK exactly as
        // PayData returns them.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(mPayData.getBoRanOrderNum());
        orderInfo.setGoodsName(formatNull(mPayData.getProductName(), "默认"));
        orderInfo.setCount(mPayData.getProductCount());
        orderInfo.setAmount(mPayData.getMoney());
        orderInfo.setGoodsID(formatNull(mPayData.getProductId(), "1"));
        orderInfo.setGoodsDesc(formatNull(mPayData.getProductDec(), "无"));
        // getPlatformName returns a non-empty constant, so the extras field is always that name
        // and never the fallback.
        orderInfo.setExtrasParams(formatNull(getPlatformName(mActivity), "无"));
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
        Log.e(TAG, "payPlatformSdk...end...");
    }

    /**
     * Builds a full QuickSDK role from the game's role bean and reports it; fields with no source
     * in the bean get fixed text.
     */
    @Override
    public void commitGameRole(Activity mActivity, com.daldara.game.sdk.data.bean.GameRoleInfo mGameRoleInfo) {
        Log.e(TAG, "commitGameRole...start...");
        this.mActivity = mActivity;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(formatNull(mGameRoleInfo.getServerId(), "1"));
        gameRoleInfo.setServerName(formatNull(mGameRoleInfo.getServerName(), "无"));
        gameRoleInfo.setGameRoleName(formatNull(mGameRoleInfo.getRoleName(), "无"));
        gameRoleInfo.setGameRoleID(formatNull(mGameRoleInfo.getRoleId(), "1"));
        gameRoleInfo.setGameBalance(formatNull(String.valueOf(mGameRoleInfo.getBalance()), "0"));
        gameRoleInfo.setVipLevel(formatNull(mGameRoleInfo.getRoleVip(), "0"));
        gameRoleInfo.setGameUserLevel(formatNull(mGameRoleInfo.getRoleLevel(), "0"));
        gameRoleInfo.setPartyName(formatNull(mGameRoleInfo.getPartyName(), "无"));
        // String.valueOf turns the creation time into text before the empty check is applied.
        gameRoleInfo.setRoleCreateTime(formatNull(String.valueOf(mGameRoleInfo.getRoleCTime()), "1"));
        // formatNull with a non-empty literal always returns the literal, so the null default here
        // and in the lines like it is never used.
        gameRoleInfo.setPartyId(formatNull("1", null));
        gameRoleInfo.setGameRoleGender(formatNull("未知", null));
        gameRoleInfo.setGameRolePower(formatNull(mGameRoleInfo.getFightingCapacity(), "1"));
        gameRoleInfo.setPartyRoleId(formatNull(mGameRoleInfo.getRoleId(), "1"));
        gameRoleInfo.setPartyRoleName(formatNull("成员", null));
        gameRoleInfo.setProfessionId(formatNull("1", null));
        gameRoleInfo.setProfession(formatNull("未知", null));
        gameRoleInfo.setFriendlist(formatNull("无", null));
        // Only an upload type of 3 marks the report as role creation; for example 3 gives true and
        // 1 or 2 give false.
        int uploadType = mGameRoleInfo.getUploadType();
        boolean isCreateRole = uploadType == 3;
        User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, isCreateRole);
        Log.e(TAG, "commitGameRole...end...");
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so formatNull("", "无") and formatNull(null,
     * "无") both return "无", and any other text is returned unchanged.
     */
    private String formatNull(String source, String def) {
        return TextUtils.isEmpty(source) ? def : source;
    }

    /**
     * Reports code 10 with "4" right away, without asking QuickSDK, and stores the listener that
     * checkAgeListener also reports to.
     */
    @Override
    public void checkAge(Activity gameActivity, DaldaRaSdkSetting setting, PlatformCallBackListener mRealNamePlatformCallBackListener) {
        Log.e(TAG, "checkAge...start...");
        this.mRealNamePlatformCallBackListener = mRealNamePlatformCallBackListener;
        mRealNamePlatformCallBackListener.callBack(10, "4", false);
        Log.e(TAG, "checkAge...end...");
    }

    @Override
    public void setOnAuthenticationListener(SDKCallBackListener onAuthenticationListener) {

    }

    /**
     * Returns true on both paths, so the key event always counts as handled; the game only learns
     * of a real exit through exitListener.
     */
    @Override
    public boolean exitGame(final Activity mActivity, int keyCode, KeyEvent event, SDKCallBackListener onExitGameListener) {
        Log.e(TAG, "exitGame...start..." + keyCode + ", " + event);
        this.mOnExitGameListener = onExitGameListener;
        // When QuickSDK shows its own exit dialog it is asked to exit at once; otherwise a local
        // confirm dialog comes first.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
            return true;
        } else {
            // Only the positive button calls exit; the negative button has no listener and simply
            // dismisses the dialog.
            new AlertDialog.Builder(mActivity).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        Log.e(TAG, "exitGame...end..." + keyCode + ", " + event);
        return true;
    }

    /**
     * The listener stored here gets code 215 from both logoutListener and switchListener, so it
     * has to be set before either event can happen.
     */
    @Override
    public void setOnLogoutListener(SDKCallBackListener logOutPlatformCallBackListener) {
        this.mLogOutPlatformCallBackListener = logOutPlatformCallBackListener;
    }

    /**
     * Asks QuickSDK's extension interface to run function 103, which the log labels as showing the
     * float ball.
     */
    @Override
    public void showFloatView(Activity mActivity) {
        Log.d(TAG, "显示悬浮球");
        Extend.getInstance().callFunction(mActivity, 103);
    }

    /**
     * Same call with function 104, logged as closing the float ball.
     */
    @Override
    public void closeFloatView(Activity mActivity) {
        Log.d(TAG, "关闭悬浮球");
        Extend.getInstance().callFunction(mActivity, 104);
    }

    @Override
    public IPlatformSdkLifecycle getLifecycle() {
        return mPlatformLifecycleImpl;
    }

    /**
     * Constant answer: this adapter always reports that it has a splash page.
     */
    @Override
    public boolean hasSplashPage() {
        return true;
    }

    /**
     * 验证用户SDK合法性
     */
    private void checkUserLogin(final UserInfo userInfo) {
        // The request carries the channel type, the product code from YouMiQKData, and the token
        // and UID from QuickSDK's user info.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channel_code", String.valueOf(Extend.getInstance().getChannelType()));
        paramsMap.put("product_code", YouMiQKData.productCode);
        paramsMap.put("token", userInfo.getToken());
        paramsMap.put("uid", userInfo.getUID());
        // Runs asynchronously, so the login result is delivered from the response handler, not
        // from loginPlatformSdk or the notifier.
        TwitterRestClient.get("https://checkuser.quickapi.net/v2/checkUserInfo", paramsMap, new SdkAsyncHttpStandardResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headerMap, byte[] responseBody) {
                try {
                    String result = new String(responseBody);
                    // Only a body of exactly "1" passes; any other text is thrown and caught
                    // below, and a null body fails in the String constructor and ends in the same
                    // branch, so all of these report code 5.
                    if (!"1".equals(result)) {
                        throw new RuntimeException(new String(responseBody));
                    }
                    // On success the framework receives code 3 with the verified UID.
                    mLoginPlatformCallBackListener.callBack(3, userInfo.getUID(), false);
                } catch (Throwable e) {
                    e.printStackTrace();
                    mLoginPlatformCallBackListener.callBack(5, "登录失败", false);
                }
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headerMap, byte[] responseBody, Throwable e) {
                e.printStackTrace();
                mLoginPlatformCallBackListener.callBack(5, "登录失败", false);
            }
        });
    }

    /**
     * Turns QuickSDK's init result into code 1 or 2 on the listener stored by initPlatformSdk; the
     * QuickSDK error code and message are only logged.
     */
    private final InitNotifier initListener = new InitNotifier() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "init.onSuccess...");
            mInitPlatformCallBackListener.callBack(1, "SDK初始化成功", false);
        }

        @Override
        public void onFailed(String code, String msg) {
            Log.e(TAG, "init.onFailure: " + code + ", " + msg);
            mInitPlatformCallBackListener.callBack(2, "SDK初始化失败", false);
        }
    };


    /**
     * A successful platform login is not reported at once but is sent through checkUserLogin;
     * cancel gives code 4 and failure gives code 5.
     */
    private final LoginNotifier loginListener = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo uInfo) {
            Log.e(TAG, "login.onSuccess: " + uInfo.getUID() + ", " + uInfo.getAge() + ", " +
                    uInfo.getExtra() + ", " + uInfo.getPlatformStatus() + ", " +
                    uInfo.getPlatformUid() + ", " + uInfo.getPlatformUsername() + ", " + uInfo.getRealName() + ", " + uInfo.getStopCreateTime() + ", " + uInfo.getUserName() + ", " + uInfo.getIsQGPay());
            checkUserLogin(uInfo);
        }

        @Override
        public void onCancel() {
            Log.e(TAG, "login.onCancel...");
            mLoginPlatformCallBackListener.callBack(4, "登陆取消", false);
        }

        @Override
        public void onFailed(String code, String msg) {
            Log.e(TAG, "login.onFailure: " + code + ", " + msg);
            mLoginPlatformCallBackListener.callBack(5, "登录失败", false);
        }
    };


    /**
     * Success forwards code 215 to the logout listener; a failure is only logged, so the game gets
     * no callback in that case.
     */
    private final LogoutNotifier logoutListener = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "logout.onSuccess...");
            mLogOutPlatformCallBackListener.callBack(215, "注销成功");
        }

        @Override
        public void onFailed(String code, String msg) {
            Log.e(TAG, "logout.onFailure: " + code + ", " + msg);
        }
    };

    /**
     * Only success acts: it saves the new account, sets the switch flag and sends the same code
     * 215 as a logout, so the next loginPlatformSdk verifies the saved account; cancel and failure
     * are only logged.
     */
    private final SwitchAccountNotifier switchListener = new SwitchAccountNotifier() {

        @Override
        public void onCancel() {
            Log.e(TAG, "switch.onCancel...");
        }

        @Override
        public void onFailed(String code, String msg) {
            Log.e(TAG, "switch.onFailure: " + code + ", " + msg);
        }

        @Override
        public void onSuccess(UserInfo uInfo) {
            Log.e(TAG, "switch.onSuccess: " + uInfo.getUID() + ", " + uInfo.getAge() + ", " +
                    uInfo.getExtra() + ", " + uInfo.getPlatformStatus() + ", " +
                    uInfo.getPlatformUid() + ", " + uInfo.getPlatformUsername() + ", " + uInfo.getRealName() + ", " + uInfo.getStopCreateTime() + ", " + uInfo.getUserName() + ", " + uInfo.getIsQGPay());
            userInfo = uInfo;
            isSwitchAccount = true;
            mLogOutPlatformCallBackListener.callBack(215, "注销成功");
        }
    };


    /**
     * Maps QuickSDK pay results to code 6 for success, 7 for cancel and 8 for failure; the order
     * IDs and extras appear only in the log.
     */
    private final PayNotifier payListener = new PayNotifier() {
        @Override
        public void onSuccess(String orderID, String cpOrderID, String extrasParams) {
            Log.e(TAG, "pay.onSuccess: " + orderID + ", " + cpOrderID + ", " + extrasParams);
            mPayPlatformCallBackListener.callBack(6, "支付成功", false);
        }

        @Override
        public void onCancel(String s) {
            Log.e(TAG, "pay.onCancel: " + s);
            mPayPlatformCallBackListener.callBack(7, "支付取消", false);
        }

        @Override
        public void onFailed(String orderID, String cpOrderID, String extrasParams) {
            Log.e(TAG, "pay.onFailure: " + orderID + ", " + cpOrderID + ", " + extrasParams);
            mPayPlatformCallBackListener.callBack(8, "支付失败", false);
        }
    };

    /**
     * On success the game's exit listener gets code 241; a failure is only logged.
     */
    private final ExitNotifier exitListener = new ExitNotifier() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "exit.onSuccess...");
            mOnExitGameListener.callBack(241, "退出游戏");
        }

        @Override
        public void onFailed(String code, String msg) {
            Log.e(TAG, "exit.onFailure: " + code + ", " + msg);
        }
    };

    /**
     * Expects a JSONObject as its first argument and reports code 10 only when its realName is
     * true; any other outcome reports code 11.
     */
    private final BaseCallBack checkAgeListener = new BaseCallBack() {
        @Override
        public void onSuccess(Object... arg0) {
            Log.e(TAG, "checkAge.onSuccess: " + Arrays.toString(arg0));
            try {
                // A null or empty argument array is thrown on purpose so the catch block sends the
                // failure code.
                if (arg0 == null) {
                    throw new RuntimeException();
                }
                if (arg0.length <= 0) {
                    throw new RuntimeException();
                }
                // A wrong type causes a ClassCastException and a missing key causes a
                // JSONException; both are caught as Exception, so every listed key has to be
                // present even though only realName decides the result.
                JSONObject uInfo = (JSONObject) arg0[0];
                String uid = uInfo.getString("uid");
                int age = uInfo.getInt("age");
                boolean realName = uInfo.getBoolean("realName");
                boolean resumeGame = uInfo.getBoolean("resumeGame");
                String other = uInfo.getString("other");
                if (!realName) {
                    throw new RuntimeException();
                }
                mRealNamePlatformCallBackListener.callBack(10, "4", false);
            } catch (Exception e) {
                e.printStackTrace();
                mRealNamePlatformCallBackListener.callBack(11, "实名失败", false);
            }

        }

        @Override
        public void onFailed(Object... arg0) {
            Log.e(TAG, "checkAge.onFailure: " + Arrays.toString(arg0));
            mRealNamePlatformCallBackListener.callBack(11, "实名失败", false);
        }
    };

    /**
     * This constant is also sent as the order's extras params in payPlatformSdk.
     */
    @Override
    public String getPlatformName(Activity mActivity) {
        return "bryoumi";
    }

    /**
     * Constant pay-way code, the same for every Activity passed in.
     */
    @Override
    public String getPayWayCode(Activity mActivity) {
        return "bryoumi_sdk";
    }
}
