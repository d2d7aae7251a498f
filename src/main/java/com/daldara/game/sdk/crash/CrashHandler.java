/*
 * Installs itself as the default uncaught exception handler. It writes each crash's stack trace to
 * its own file, then passes the crash on to whichever handler was installed before it.
 */
package com.daldara.game.sdk.crash;

import android.content.Context;

import com.daldara.game.common.util.BaiYunSDKUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler mInstance = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping this step when the handler is already installed keeps a second init from saving
        // itself as the previous handler and then calling itself forever. The context is still
        // updated.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs go to files/DaldaRaSDK/crash/crash_<millis>.log, so init must have set the context
        // before any crash happens.
        File dir = new File(mContext.getFilesDir(), BaiYunSDKUtil.FileDirName + File.separator + "crash");
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log"))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no earlier handler, handling of the crash ends once the log is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
