/*
 * Runs a whole game session under Robolectric against stub servers and prints every callback it
 * receives. GameActivity calls SdkManager.init when it is created, then drives the rest from its
 * own callback. Init success starts login; login success uploads a role and starts a payment; the
 * pay result asks to exit; any other code stops the game. The test waits until the game stops, a
 * toast appears or the exit dialog shows, then confirms the dialog. The uid, token and money can
 * be changed with system properties.
 */
package com.daldara.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.IPlatformSdk;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.PlatformCallBackListener;
import com.daldara.game.sdk.platform.PlatformPay;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servers.StubServers;

/**
 * The start: a small game run under Robolectric, printing each callback it gets.
 * mvn -B test -Dtest=GameExample [-Duid=… -Dtoken=… -Dmoney=…]
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GameExample {

    /** The game's part: init, login, role upload, pay, exit. */
    public static class GameActivity extends Activity implements PlatformCallBackListener {
        private final DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
        /**
         * Set once a callback code other than 1 or 3 arrives; the test polls it.
         */
        boolean stopped;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The game is its own platform listener, so the answer to init comes back to callBack.
            SdkManager.defaultSDK().init(this, setting, this);
        }

        @Override
        public void callBack(int code, String message, boolean success) {
            System.out.println(code + " " + message);
            IPlatformSdk sdk = SdkManager.defaultSDK().getPlatformSdk();
            // Code 1 is init success, as ChannelTest shows.
            if (code == 1) {
                sdk.loginPlatformSdk(this, setting, this);
            } else if (code == 3) {
                GameRoleInfo role = new GameRoleInfo();
                role.setServerId("1");
                role.setRoleId("role-" + message);
                role.setRoleName("hero");
                // Upload type 3 marks a newly created role.
                role.setUploadType(3);
                sdk.commitGameRole(this, role);

                PayData payData = new PayData();
                // Parsed as a float, so -Dmoney=0.01 pays 0.01; a value that is not a number
                // throws here.
                payData.setMoney(Float.parseFloat(System.getProperty("money", "6")));
                payData.setServerId("1");
                payData.setRoleId(role.getRoleId());
                payData.setRoleName("hero");
                payData.setProductName("60 gems");
                payData.setExtInfo("order-1");
                // Stored before platformPay starts the payment.
                SdkManager.payData = payData;
                SdkManager.defaultSDK().setOnPayListener((payCode, payMessage) -> {
                    System.out.println(payCode + " " + payMessage);
                    // The exit result is fed back into callBack with success set to true; code 241
                    // then falls to the else branch and stops the game.
                    sdk.exitGame(this, KeyEvent.KEYCODE_BACK, null, (exitCode, exitMessage) -> callBack(exitCode, exitMessage, true));
                });
                PlatformPay.getInstance().platformPay(this);
            } else {
                stopped = true;
            }
        }
    }

    @Test
    public void run() throws Exception {
        StubServers.start();
        try {
            // A signed-in user lets login succeed; ChannelTest shows that signIn(null) gives a
            // cancelled login instead.
            User.getInstance().signIn(new UserInfo(System.getProperty("uid", "player1"), System.getProperty("token", "token1")));
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // Returns on any of three endings: the game stopped, a toast appeared, or the exit
            // dialog is waiting for a click.
            SdkTestBase.waitFor(() -> game.stopped || ShadowToast.getLatestToast() != null || exitDialog() != null);
            AlertDialog exit = exitDialog();
            if (exit != null) {
                System.out.println("exit dialog: 确定");
                // Confirming exit reports 241, which stops the game; idling the looper runs that
                // posted callback.
                exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // The stub servers are stopped even when the session fails.
            StubServers.stop();
        }
    }

    /** The exit dialog once it shows; the progress dialog is an AlertDialog too. */
    private static AlertDialog exitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so it is filtered out here; a dialog that is no
        // longer showing is ignored too.
        return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }
}
