/*
 * Runs the SDK's login and pay flows against SdkManager's default SDK inside a Robolectric
 * activity. Before every test it calls init with one shared setting and points the init, logout
 * and pay listeners at the same list, so a test asserts on the order and text of everything
 * reported. Subclasses start a flow, call waitFor to pump the main looper until a new entry or
 * other sign shows up, and then read last() or calls.
 */
package com.daldara.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daldara.game.sdk.DaldaRaSdkSetting;
import com.daldara.game.sdk.SDKCallBackListener;
import com.daldara.game.sdk.SdkManager;
import com.daldara.game.sdk.platform.IPlatformSdk;
import com.daldara.game.sdk.platform.PlatformCallBackListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A game activity that has called SdkManager.init; every callback it gets lands in calls as "code message". */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final List<String> calls = new ArrayList<>();
    /**
     * The success flag is dropped, so tests tell outcomes apart only by code and message.
     */
    protected final PlatformCallBackListener listener = (code, message, success) -> calls.add(code + " " + message);
    protected final SDKCallBackListener sdkListener = (code, message) -> calls.add(code + " " + message);
    protected final DaldaRaSdkSetting setting = new DaldaRaSdkSetting();
    protected Activity activity;

    @Before
    public void initSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.defaultSDK().init(activity, setting, listener);
        // The logout and pay listeners are set after init and write to the same list as the init
        // listener, so one ordered record covers all three.
        sdk().setOnLogoutListener(sdkListener);
        SdkManager.defaultSDK().setOnPayListener(sdkListener);
    }

    protected static IPlatformSdk sdk() {
        return SdkManager.defaultSDK().getPlatformSdk();
    }

    protected String last() {
        // Gives null when nothing has been reported, so an assertEquals against a string then
        // fails instead of throwing.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Runs the main looper, where Volley answers, until done or about five seconds have gone. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, so about five seconds before it gives up
        // without failing; the test's own asserts then decide.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs anything posted after the last check, and it also runs when the loop
        // ended by timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
