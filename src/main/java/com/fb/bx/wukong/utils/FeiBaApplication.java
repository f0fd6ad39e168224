/*
 * Loads the saved user fields from a private SharedPreferences file when the process starts, and
 * keeps memory and file in step. Each setter changes the field and then writes the same key with
 * apply(), so reads come from memory while the file catches up. A lifecycle callback adds each
 * created activity to a list and drops it on destroy, and exitActivity walks that list. VideoDb is
 * the SQLite helper, created first in onCreate and reached through the public db field, holding
 * one row per video queued for upload.
 */
package com.fb.bx.wukong.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.fb.bx.wukong.activity.LoginActivity;
import com.fb.bx.wukong.entry.VideoEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the user state the screens share, kept in SharedPreferences, the open
 * activities, and the local store of videos waiting to be uploaded.
 */
public class FeiBaApplication extends Application {

    private static final String SP_NAME = "feiba_user";

    /**
     * Public, so screens reach the upload store through the application instance.
     */
    public VideoDb db;

    private SharedPreferences sp;
    /**
     * Activities created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * The value -1 means no id: it is the default getUidToSp reads and the value setReset writes.
     */
    private int uid;
    private String pncode;
    private int userType;
    private String userName;
    private String iconUrl;
    private String openKey;
    private String agreeUrl;
    private boolean loginFlag;
    private boolean firstOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        db = new VideoDb(this);
        // sp must be assigned before the reads below, which all go through it. The defaults are
        // what a fresh install sees: uid -1, a visitor userType and firstOpen true.
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        getUidToSp();
        getPncodeToSp();
        userType = sp.getInt("userType", LoginActivity.USERTYPE_YOUKE);
        userName = sp.getString("userName", "");
        iconUrl = sp.getString("iconUrl", "");
        openKey = sp.getString("openKey", "");
        agreeUrl = sp.getString("agreeUrl", "");
        loginFlag = sp.getBoolean("loginFlag", false);
        firstOpen = sp.getBoolean("firstOpen", true);
        // Only the created and destroyed callbacks do anything; the rest are empty to satisfy the
        // interface.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open activity. */
    public void exitActivity() {
        // Walks a copy, so removals made by onActivityDestroyed cannot change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Logout: the user becomes a visitor with no ids; the next start registers the device again. */
    public void setReset() {
        // Each field is cleared through its setter, so the change is also written to
        // SharedPreferences; agreeUrl and firstOpen are left as they were.
        setUid(-1);
        setPncode("");
        setUserType(LoginActivity.USERTYPE_YOUKE);
        setUserName("");
        setIconUrl("");
        setOpenKey("");
        setLoginFLag(false);
    }

    /**
     * Rereads the stored uid into the field, or -1 when the key is absent; onCreate calls it
     * before any getter.
     */
    public void getUidToSp() {
        uid = sp.getInt("uid", -1);
    }

    public void getPncodeToSp() {
        pncode = sp.getString("pncode", "");
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        // apply() writes in the background, so the field holds the value to read right away; the
        // other setters follow the same pattern.
        sp.edit().putInt("uid", uid).apply();
    }

    public String getPncode() {
        return pncode;
    }

    public void setPncode(String pncode) {
        this.pncode = pncode;
        sp.edit().putString("pncode", pncode).apply();
    }

    /** 1 visitor, 2 phone, 3 QQ or WeChat. */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
        sp.edit().putInt("userType", userType).apply();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        sp.edit().putString("userName", userName).apply();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        sp.edit().putString("iconUrl", iconUrl).apply();
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
        sp.edit().putString("openKey", openKey).apply();
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
        sp.edit().putString("agreeUrl", agreeUrl).apply();
    }

    public void setLoginFLag(boolean loginFlag) {
        this.loginFlag = loginFlag;
        sp.edit().putBoolean("loginFlag", loginFlag).apply();
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
        sp.edit().putBoolean("firstOpen", firstOpen).apply();
    }

    /**
     * The videos picked for upload: source path, cover path and compressed path.
     */
    public static class VideoDb extends SQLiteOpenHelper {

        VideoDb(Context context) {
            // Database file feiba.db at schema version 1; onCreate below runs only when that file
            // has no schema yet.
            super(context, "feiba.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The table is named after the VideoEntry class, so deleteByWhere and findAll find it
            // through cls.getSimpleName().
            db.execSQL("CREATE TABLE VideoEntry (id INTEGER PRIMARY KEY AUTOINCREMENT, videoPath TEXT,"
                    + " bitmapUri TEXT, compressVideoPath TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void save(VideoEntry entry) {
            ContentValues values = new ContentValues();
            values.put("videoPath", entry.getVideoPath());
            values.put("bitmapUri", entry.getBitmapUri());
            values.put("compressVideoPath", entry.getCompressVideoPath());
            // insert returns the new row id, or -1 when the insert fails, and that value is stored
            // on the passed entry.
            entry.id = (int) getWritableDatabase().insert("VideoEntry", null, values);
        }

        public void deleteByWhere(Class<?> cls, String where) {
            // where is raw SQL with no bound arguments; a null where deletes every row of the
            // table.
            getWritableDatabase().delete(cls.getSimpleName(), where, null);
        }

        public List<VideoEntry> findAll(Class<VideoEntry> cls) {
            List<VideoEntry> list = new ArrayList<>();
            // Rows come back sorted by id, which for this AUTOINCREMENT key is insertion order.
            Cursor c = getReadableDatabase().query(cls.getSimpleName(),
                    new String[]{"id", "videoPath", "bitmapUri", "compressVideoPath"}, null, null, null, null, "id");
            while (c.moveToNext()) {
                // The column indexes follow the projection above: 0 id, 1 videoPath, 2 bitmapUri,
                // 3 compressVideoPath. The second constructor argument is passed as null.
                VideoEntry entry = new VideoEntry(c.getString(1), null, c.getString(2), c.getString(3));
                entry.id = c.getInt(0);
                list.add(entry);
            }
            c.close();
            return list;
        }
    }
}
