/*
 * Robolectric checks of the channel implementation running against the com.quicksdk classes. Each
 * channel callback is recorded in calls as "code message", and last() returns the newest entry.
 * Every test starts with the SDK already initialized on activity, as the init success at the start
 * of calls shows. The tests cover startup setup, init, login and logout, role upload, the age
 * check, exit, the float view, lifecycle forwarding, the splash screen, the database location and
 * crash logging.
 */
package com.daldara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.daldara.game.common.VolleySingleton;
import com.daldara.game.common.util.BaiYunSDKUtil;
import com.daldara.game.sdk.DaldaRaApplication;
import com.daldara.game.sdk.crash.CrashHandler;
import com.daldara.game.sdk.data.ManageDatabase;
import com.daldara.game.sdk.data.bean.GameRoleInfo;
import com.daldara.game.sdk.platform.youmiqk.SplashActivity;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ChannelTest extends SdkTestBase {

    /**
     * Application start must set up the Volley queue, install CrashHandler as the default handler,
     * and produce log lines under both plugin tags.
     */
    @Test
    public void appStartReadiesNetworkCrashLogAndAdKits() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DaldaRaApplication);
        assertTrue(VolleySingleton.getRequestQueue() != null);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(ShadowLog.getLogsForTag("AutoSdkPlugin").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("AdsSdkPlugin").isEmpty());
    }

    /**
     * Init reports success once and opens SplashActivity; running init again with empty values
     * reports failure code 2.
     */
    @Test
    public void initReadsIniStartsSplashAndReportsTheChannelAnswer() {
        assertEquals(List.of("1 SDK初始化成功"), calls);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Sdk.getInstance().init(activity, "", "");
        assertEquals("2 SDK初始化失败", last());
    }

    /**
     * With no user signed in, login reports code 4 (cancelled); logout then reports 215.
     */
    @Test
    public void logoutReachesTheLogoutListener() {
        User.getInstance().signIn(null);
        sdk().loginPlatformSdk(activity, setting, listener);
        assertEquals("4 登陆取消", last());
        sdk().logoutPlatformSDK(activity, listener);
        assertEquals("215 注销成功", last());
    }

    /**
     * Unset role fields arrive with the channel defaults, the party role id repeats the role id,
     * and the creation time passes through unchanged. Upload type 3 flags a created role, and type
     * 2 clears the flag again.
     */
    @Test
    public void roleUploadFillsDefaultsAndFlagsOnlyCreation() {
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleId("r9");
        role.setRoleCTime(1700000000L);
        role.setUploadType(3);
        sdk().commitGameRole(activity, role);
        com.quicksdk.entity.GameRoleInfo sent = User.getInstance().getGameRoleInfo();
        assertEquals("1", sent.serverID);
        assertEquals("无", sent.serverName);
        assertEquals("r9", sent.gameRoleID);
        assertEquals("r9", sent.partyRoleId);
        assertEquals("0", sent.gameUserLevel);
        assertEquals("0", sent.gameBalance);
        assertEquals("1700000000", sent.roleCreateTime);
        assertEquals("1", sent.gameRolePower);
        assertTrue(User.getInstance().isCreateRole());
        role.setUploadType(2);
        sdk().commitGameRole(activity, role);
        assertFalse(User.getInstance().isCreateRole());
    }

    /**
     * The age check reports code 10 with the message 4.
     */
    @Test
    public void realNameCheckAnswersAdult() {
        sdk().checkAge(activity, setting, listener);
        assertEquals("10 4", last());
    }

    /**
     * Without a channel dialog, exitGame shows its own confirm dialog. Cancelling adds no
     * callback, so last() is still the init success; confirming reports 241. When the channel has
     * its own dialog, no new dialog appears and 241 is reported directly, which gives three calls
     * in all.
     */
    @Test
    public void exitAsksFirstUnlessTheChannelHasItsOwnDialog() {
        assertTrue(sdk().exitGame(activity, KeyEvent.KEYCODE_BACK, null, sdkListener));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the callback posted by the click before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 SDK初始化成功", last());
        sdk().exitGame(activity, KeyEvent.KEYCODE_BACK, null, sdkListener);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("241 退出游戏", last());

        // The dialog is captured first so the test can prove the channel-dialog path opens no new
        // one.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        QuickSDK.getInstance().setShowExitDialog(true);
        try {
            assertTrue(sdk().exitGame(activity, KeyEvent.KEYCODE_BACK, null, sdkListener));
        } finally {
            // Reset even if the check fails, so later tests take the SDK's own dialog path again.
            QuickSDK.getInstance().setShowExitDialog(false);
        }
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("1 SDK初始化成功", "241 退出游戏", "241 退出游戏"), calls);
    }

    /**
     * Showing and hiding the float view call channel functions 103 and 104.
     */
    @Test
    public void floatViewCallsTheChannelFunctions() {
        sdk().showFloatView(activity);
        assertEquals(103, Extend.getInstance().getLastFunction());
        sdk().closeFloatView(activity);
        assertEquals(104, Extend.getInstance().getLastFunction());
    }

    /**
     * Builds a plain activity, runs it through to destroy, and reads the channel's log tag. Every
     * event must arrive, in lifecycle order.
     */
    @Test
    public void everyActivityLifecycleReachesTheChannel() {
        ShadowLog.clear();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop().destroy();
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("游米QK_SDK")) {
            // Each log message starts with the event name followed by ':'.
            seen.add(item.msg.substring(0, item.msg.indexOf(':')));
        }
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), seen);
    }

    /**
     * The splash shows a white content view and finishes after one second of main-looper time.
     */
    @Test
    public void splashShowsWhiteThenFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    /**
     * Even with external storage mounted, the database is created under files/DaldaRaSDK/db and
     * contains a login_history table.
     */
    @Test
    public void databaseLivesInFilesDirWithoutStoragePermission() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ManageDatabase database = new ManageDatabase(activity);
        SQLiteDatabase db = database.getWritableDatabase();
        File file = new File(activity.getFilesDir(), BaiYunSDKUtil.FileDirName + "/db/br_1758_sdk.db");
        assertEquals(file.getPath(), db.getPath());
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", "login_history"})) {
            assertEquals(1, cursor.getCount());
        }
        database.close();
    }

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // Set before init, so CrashHandler saves this handler and passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        CrashHandler.getInstance().init(activity.getApplication());
        try {
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            thread.start();
            thread.join();
        } finally {
            // Clearing the default and calling init again leaves CrashHandler installed with no
            // handler to pass crashes to, which matches what
            // appStartReadiesNetworkCrashLogAndAdKits expects.
            Thread.setDefaultUncaughtExceptionHandler(null);
            CrashHandler.getInstance().init(activity.getApplication());
        }
        File[] logs = new File(activity.getFilesDir(), BaiYunSDKUtil.FileDirName + "/crash").listFiles();
        // Exactly one log file, whose text starts with the exception's toString.
        assertEquals(1, logs.length);
        assertTrue(Files.readString(logs[0].toPath()).startsWith("java.lang.IllegalStateException: boom"));
        assertEquals("boom", handedOn.get(0).getMessage());
    }
}
