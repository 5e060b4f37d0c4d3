/*
 * Stores strings in the private "KengSDK" preferences of AppUtils' context; a missing key reads as
 * null, and apply() writes to disk in the background.
 */
package game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyValueStore {
	private static SharedPreferences preferences() {
		return AppUtils.getContext().getSharedPreferences("KengSDK", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return preferences().getString(key, null);
	}

	public static void updateKey(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}
}
