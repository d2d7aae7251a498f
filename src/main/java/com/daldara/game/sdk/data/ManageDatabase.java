/*
 * Opens the SQLite database that keeps login history. The file goes under a shared external
 * directory when storage is mounted and readable, and under app-private storage otherwise. The
 * directory is created before SQLiteOpenHelper opens the file. The only schema is the
 * login_history table, and any version change drops and rebuilds it.
 */
package com.daldara.game.sdk.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import com.daldara.game.common.util.BaiYunSDKUtil;

import java.io.File;

public class ManageDatabase extends SQLiteOpenHelper {

    public static final String DB_PATH = "db";
    public static final int VERSION = 1;

    public ManageDatabase(Context context) {
        super(context, getMyDatabaseName(context), null, VERSION);
    }

    /**
     * Builds the full file path that is handed to SQLiteOpenHelper as the database name; every
     * branch ends in the same db subdirectory and fixed file name.
     */
    private static String getMyDatabaseName(Context context) {
        String path = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(path)) {
            // On API 23 and later without the read-storage permission, falls back to the private
            // files directory even though storage is mounted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                path = context.getFilesDir().getPath() + File.separator +  BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + File.separator +  BaiYunSDKUtil.FileDirName +
                        File.separator + DB_PATH + File.separator;
            }
        } else {
            path = context.getFilesDir().getPath() + File.separator +  BaiYunSDKUtil.FileDirName + File.separator + DB_PATH + File.separator;
        }
        // The directory has to exist before the helper opens a file inside it.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path + "br_1758_sdk.db";
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except id is stored as text; id is assigned automatically.
        sqLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS login_history (id integer primary key autoincrement,uid varchar(32)," +
                        " account varchar(20), password varchar(32)," +
                        "p2 varchar(32)," +
                        "game_name varchar(60)," +
                        "last_login_time varchar(13)" +
                        ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change discards all saved login history, because the table is dropped before
        // it is recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS login_history");
        onCreate(sqLiteDatabase);
    }
}
