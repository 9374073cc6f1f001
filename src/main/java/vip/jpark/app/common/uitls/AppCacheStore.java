/*
 * Wraps one private SharedPreferences file, "appCache", behind a lazily built singleton. init must
 * receive a Context before the first getInstance, because the holder class builds the instance on
 * first access and the constructor reads appContext then. Reads go straight to prefs, with
 * defaults of 0 and "", while every write goes through one shared editor.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppCacheStore {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private AppCacheStore() {
        prefs = appContext.getSharedPreferences("appCache", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private static class InstanceHolder {
        private static final AppCacheStore INSTANCE = new AppCacheStore();
    }

    public static AppCacheStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * The put methods only stage a change on the shared editor; the caller must commit or apply
     * the returned editor for the change to be stored.
     */
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return editor.putBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }


    public SharedPreferences.Editor putLong(String key, long value) {
        return editor.putLong(key, value);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        return editor.putString(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * commit writes synchronously and returns whether it succeeded. It also stores any change
     * staged earlier by the put methods on the same editor.
     */
    public boolean remove(String key) {
        return editor.remove(key).commit();
    }

}
