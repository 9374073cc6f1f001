/*
 * Wraps two private SharedPreferences files, a default one and a persistent one, behind a lazily
 * created singleton. getInstance(Context) must run once before the no-argument accessors, which
 * return null until then. Each typed getter takes a persistent flag that picks the file, and the
 * shorter overloads read the default file. Writes go through the two editor getters, and the
 * caller commits or applies them.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
  /**
   * Null until the first getInstance(Context) call, and never reset afterwards.
   */
  private static AppPrefs instance = null;

  private SharedPreferences defaultPrefs;
  private SharedPreferences persistentPrefs;

  private AppPrefs(Context context) {
    defaultPrefs = context.getSharedPreferences("jpark_config", Context.MODE_PRIVATE);
    persistentPrefs = context.getSharedPreferences("jpark_persistent", Context.MODE_PRIVATE);
  }

  public static AppPrefs getInstance(Context context) {
    // Only the first Context passed is used to open the files; later calls ignore their argument
    // and return the same instance.
    if (instance == null) instance = new AppPrefs(context);
    return instance;
  }

  public static AppPrefs getExistingInstance() {
    return instance;
  }

  /** Same as getExistingInstance(). */
  public static AppPrefs getInstance() {
    return instance;
  }

  public int getInt(String key, int def) {
    return getInt(key, def, false);
  }

  public int getInt(String key, int def, boolean persistent) {
    return (persistent ? persistentPrefs : defaultPrefs).getInt(key, def);
  }

  public long getLong(String key, long def, boolean persistent) {
    return (persistent ? persistentPrefs : defaultPrefs).getLong(key, def);
  }

  /** Same as getLong(key, def, persistent). */
  public long getLong2(String key, long def, boolean persistent) {
    return getLong(key, def, persistent);
  }

  /**
   * Returns a fresh editor for the default file; its changes reach storage only after commit() or
   * apply().
   */
  public SharedPreferences.Editor getEditor() {
    return defaultPrefs.edit();
  }

  public String getString(String key, String def) {
    return getString(key, def, false);
  }

  /** Same as getString(key, def), from the default file. */
  public String getString3(String key, String def) {
    return getString(key, def);
  }

  public String getString(String key, String def, boolean persistent) {
    return (persistent ? persistentPrefs : defaultPrefs).getString(key, def);
  }

  public boolean getBoolean(String key, boolean def, boolean persistent) {
    return (persistent ? persistentPrefs : defaultPrefs).getBoolean(key, def);
  }

  /** Same as getBoolean(key, def, persistent). */
  public boolean getBoolean3(String key, boolean def, boolean persistent) {
    return getBoolean(key, def, persistent);
  }

  /**
   * Returns an editor for the persistent file, which is separate from the default file, so keys
   * written here are invisible to the getters unless persistent is true.
   */
  public SharedPreferences.Editor getPersistentEditor() {
    return persistentPrefs.edit();
  }

    /**
     * Nothing stores a token under spTokenKey; the log-in keeps it in UserCache.
     */
    public boolean hasToken() {
        return UserCache.getInstance().isLoggedIn();
    }
}
