/*
 * Loads productCode and productKey from the assets file youmiqk.ini into static fields.
 * YouMiQKLifecycleImpl passes those fields to the QuickSdk init, so initData has to run first.
 */
package com.daldara.game.sdk.platform.youmiqk;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class YouMiQKData {
    public static String productCode;
    public static String productKey;

    /**
     * 从 assets 中的 youmiqk.ini 读取渠道参数
     */
    public static void initData(Context context) throws IOException {
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("youmiqk.ini");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    // Lines that start with a semicolon are comments and are skipped.
                    if (line.startsWith(";")) continue;
                    // Keys are matched by substring, and productCode is tested first, so a line
                    // that mentions both names sets only productCode.
                    if (line.contains("productCode")) {
                        // Everything after the first equals sign is kept unchanged, spaces
                        // included, so "productCode = 12" gives " 12". A line without '=' gives
                        // indexOf -1, so the whole line is stored.
                        productCode = line.substring(line.indexOf("=") + 1);
                    } else if (line.contains("productKey")) {
                        productKey = line.substring(line.indexOf("=") + 1);
                    }
                }
            }
        } catch (IOException e) {
            // Read errors are printed and swallowed, so the method returns normally and the fields
            // keep their previous values, or null if they were never set.
            e.printStackTrace();
        } finally {
            closeQuietly(reader, inputStream);
        }
    }

    private static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) closeable.close();
            } catch (Throwable throwable) {
            }
        }
    }


}
