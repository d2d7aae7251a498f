package com.daldara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.activity.SDKActivity;
import com.daldara.game.sdk.platform.PayData;
import com.daldara.game.sdk.platform.PlatformPay;
import com.daldara.game.sdk.view.pay.PayWebView;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import servers.StubServers;

/** The JVM's own TLS, which the stand-in servers on 443 use too, instead of Conscrypt. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ServerRoundTripTest extends SdkTestBase {

    @BeforeClass
    public static void startServers() throws Exception {
        // A second start while the servers already run returns at once.
        StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    private void login(UserInfo account) throws InterruptedException {
        User.getInstance().signIn(account);
        // Counted after signIn, so the wait ends at the first new callback; if none comes within
        // about five seconds, last() still shows the previous entry.
        int before = calls.size();
        sdk().loginPlatformSdk(activity, setting, listener);
        waitFor(() -> calls.size() > before);
    }

    private void pay(float money) throws InterruptedException {
        PayData payData = new PayData();
        payData.setMoney(money);
        payData.setServerId("s1");
        payData.setRoleId("r1");
        payData.setRoleName("hero");
        payData.setProductName("60 gems");
        payData.setExtInfo("ext");
        // Set before platformPay, which is passed only the activity.
        SdkManager.payData = payData;
        // The loop after this line empties the queue of started activities (the splash from init),
        // so a later peek sees only an activity that this pay starts.
        int before = calls.size();
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the splash, started at init
        PlatformPay.getInstance().platformPay(activity);
        // A pay can end in three ways: a callback in channel mode, a toast when the server
        // refuses, or a started SDKActivity in web mode.
        waitFor(() -> calls.size() > before || ShadowToast.getLatestToast() != null
                || shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void loginIsVerifiedByTheChannelServer() throws InterruptedException {
        login(new UserInfo("u1", "t1"));
        assertEquals("3 u1", last());
        // An empty token makes the user check answer 0, because uid, token and product_code must
        // all be non-empty.
        login(new UserInfo("u1", ""));
        assertEquals("5 登录失败", last());
        login(null);
        assertEquals("4 登陆取消", last());
    }

    @Test
    public void switchedAccountIsVerifiedWithoutAnotherChannelLogin() throws InterruptedException {
        login(null);
        // Leaves the channel account null, so the 3 u2 that follows can only come from the
        // switched account the SDK kept.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        assertEquals("215 注销成功", last());
        login(null);
        assertEquals("3 u2", last());
    }

    @Test
    public void channelPayAnswersFailedPaidAndCancelled() throws InterruptedException {
        login(new UserInfo("u1", "t1"));
        pay(6);
        assertEquals("222 支付失败", last());
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // cpOrderID is the server's order number, which starts with BR, and amount is the money
        // sent, 6.0.
        assertTrue(order.cpOrderID.startsWith("BR"));
        assertEquals(6.0, order.amount, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The answer is used for one pay only and then goes back to unpaid, so each pay sets its
        // own.
        Payment.getInstance().setNextAnswer(Payment.PAID);
        pay(6);
        assertEquals("223 支付成功", last());
        Payment.getInstance().setNextAnswer(Payment.CANCELLED);
        pay(6);
        assertEquals("221 支付已取消", last());
    }

    @Test
    public void webPayModeOpensThePayPageAndCancelClosesIt() throws InterruptedException {
        login(new UserInfo("u1", "t1"));
        // Mode 1 makes the server answer with a pay URL, which opens SDKActivity instead of the
        // channel pay.
        StubServers.payMode = 1;
        try {
            pay(6);
        } finally {
            StubServers.payMode = 2;
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("KEY_POSITION", 0));
        SDKActivity page = Robolectric.buildActivity(SDKActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the content view, so this breaks if the
        // page's layout changes.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("KEY_PAY_URL"), shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://sdk.pay.a.gameapi.example/pay?orderNum=BR"));
        Payment.getInstance().setNextAnswer(Payment.CANCELLED);
        // BR1 and 6 stand for the order number and money; with CANCELLED queued, the channel
        // answers cancel, which is reported and also finishes the page.
        PlatformPay.getInstance().platFormSdkPay(page, "BR1", "6", (PayWebView) webView);
        assertEquals("221 支付已取消", last());
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedPayShowsTheServerMessage() throws InterruptedException {
        // No login is needed to reach the server; money 0 passes the sign check and then fails the
        // money check, so the server answers status 0 with its message.
        pay(0);
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        // The refusal is shown only as a toast: no pay callback is added after init's entry.
        assertEquals(List.of("1 SDK初始化成功"), calls);
    }

    @Test
    public void serverDownFailsLoginAndPay() throws Exception {
        // Nothing listens on 443, so both flows fail without any HTTP answer.
        StubServers.stop();
        try {
            login(new UserInfo("u1", "t1"));
            assertEquals("5 登录失败", last());
            pay(6);
            // The error text after error= varies with the failure, so only the prefix is checked,
            // with statusCode 0 for no reply; the message of a failed assert shows the whole
            // entry.
            assertTrue(last(), last().startsWith("222 支付失败 pay mode 1（statusCode=0_error="));
        } finally {
            StubServers.start();
        }
    }
}
