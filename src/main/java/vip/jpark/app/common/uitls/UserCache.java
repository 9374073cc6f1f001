/*
 * Process-wide wrapper around the userCache SharedPreferences file, holding the login token and
 * the user's profile, shop and level data. init must be given a context before the first
 * getInstance call. The holder class builds the single instance lazily on that first call, and the
 * constructor reads appContext, so a later init does not affect an instance already built. Getters
 * fall back to an empty string or a fixed number when a key is absent.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class UserCache {

	private SharedPreferences prefs;
	/**
	 * One shared editor. putInt and putString only stage changes on it and return it, so callers
	 * must call apply or commit before the values reach storage.
	 */
	private SharedPreferences.Editor editor;

	private UserCache() {
		prefs = appContext.getSharedPreferences("userCache", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	private static Context appContext;

	/**
	 * Initialization-on-demand holder: the JVM creates instance once, thread-safely, when
	 * getInstance first touches this class.
	 */
	private static class SingletonHolder {
		private static final UserCache instance = new UserCache();
	}

	public static void init(Context context) {
		appContext = context;
	}

	public static UserCache getInstance() {
		return SingletonHolder.instance;
	}

	public SharedPreferences.Editor putInt(String key, int value) {
		return editor.putInt(key, value);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defVal) {
		return prefs.getString(key, defVal);
	}

	public void clear() {
		// Removes every key, then writes to storage synchronously through commit.
		editor.clear();
		editor.commit();
	}

	public SharedPreferences.Editor putString(String key, String value) {
		return editor.putString(key, value);
	}

	public String getBirth() {
		return prefs.getString("birth", "");
	}

	public String getChannelId() {
		return prefs.getString("channelId", "");
	}

	public int getLevelUpgradeStatus() {
		return prefs.getInt("leveUpgradeStatus", 0);
	}

	public int getLevel() {
		// Falls back to level 3 when no level has been stored.
		return prefs.getInt("level", 3);
	}

	public String getLevelDes() {
		return prefs.getString("levelDes", "");
	}

	public String getToken() {
		return prefs.getString("token", "");
	}

	public String getPhone() {
		return prefs.getString("phone", "");
	}

	public int getSex() {
		return prefs.getInt("sex", 0);
	}

	public String getSexText() {
		// Maps 0 to 男, 1 to 女 and any other value to 保密; with no stored sex, the default 0 yields
		// 男.
		int sex = UserCache.getInstance().getSex();
		return sex == 0 ? "男" : sex == 1 ? "女" : "保密";
	}

	public String getShopId() {
		return prefs.getString("shopId", "");
	}

	public String getShopName() {
		return prefs.getString("shopName", "");
	}

	public int getTotalIntegral() {
		return prefs.getInt("totalIntegral", 0);
	}

	public String getUpperLevelDes() {
		return prefs.getString("upperLevelDes", "");
	}

	public int getUpperLevelIntegral() {
		return prefs.getInt("upperLevelIntegral", 0);
	}

	public String getUserId() {
		return prefs.getString("userId", "");
	}

	public String getUserImg() {
		return prefs.getString("userImg", "");
	}

	public String getCurrentLevelType(){
	    return prefs.getString("currentLevelType", "");
    }

	public String getUserNickName() {
		return prefs.getString("userNickName", "");
	}

	public String getWithdrawalsAmount() {
		return prefs.getString("withdrawalsAmount", "");
	}

	public boolean isLoggedIn() {
		String token = prefs.getString("token", "");
		// Logged in means only that a non-empty token is stored; the token itself is not checked.
		return !TextUtils.isEmpty(token);
	}

	public boolean isLoginSuccess() {
		String isLoginSuccess = prefs.getString("is_login_success", "");
		// Any non-empty stored value counts as true, including "0" or "false".
		return !TextUtils.isEmpty(isLoginSuccess);
	}
}
