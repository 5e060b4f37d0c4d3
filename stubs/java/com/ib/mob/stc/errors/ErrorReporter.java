/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.errors;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        Log.i("AdSDK", "error reporter ready");
    }

    public void report(Throwable error, boolean fatal, boolean send) {
        Log.e("AdSDK", "error reported", error);
    }
}
