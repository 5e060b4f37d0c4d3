/*
 * Keeps one static context for the SDK's helpers and reads manifest meta-data; setContext has to
 * run before any caller of getContext, as MainActivity.onCreate does first.
 */
package game.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class AppUtils {
	private static Context sContext;

	public static void setContext(Context pContext) {
		sContext = pContext;
	}

	public static Context getContext() {
		return sContext;
	}

	public static String getMetaDataKey(Context pContext, String key) {
		try {
			Bundle metaData = pContext.getPackageManager().getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// aapt keeps numeric-looking values as numbers
			Object value = metaData == null ? null : metaData.get(key);
			// A missing meta-data bundle or key gives null; a number such as 123 comes back as
			// "123".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void showLongToast(Context pContext, String text) {
		Toast.makeText(pContext, text, Toast.LENGTH_LONG).show();
	}
}
