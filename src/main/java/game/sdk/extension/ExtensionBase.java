/*
 * Base for plug-ins fed the activity's results, lifecycle calls and named user actions; only
 * onDestroy has a default, empty body.
 */
package game.sdk.extension;

import android.content.Context;
import android.content.Intent;

public abstract class ExtensionBase {
	protected Context _context;

	public ExtensionBase(Context pContext) {
		_context = pContext;
		// Runs before any subclass constructor body.
		onInit();
	}

	protected abstract void onInit();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void userAction(String className, String func, String[] ret);

	public abstract void onResume();

	public abstract void onPause();

	public void onDestroy() {
	}
}
