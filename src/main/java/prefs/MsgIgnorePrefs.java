/*
 * Reads the message-ignore flag, false by default, from private preferences named "Demo." plus the
 * app key. Each app key gets its own file, and AppInfo must be set up before the first read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppInfo;

public class MsgIgnorePrefs {

	public static boolean isMsgIgnored() {
		return getBoolean("KEY_MSG_IGNORE", false);
	}

	private static boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	static SharedPreferences getPreferences() {
		return AppInfo.getContext().getSharedPreferences("Demo." + AppInfo.getAppKey(), Context.MODE_PRIVATE);
	}
}
