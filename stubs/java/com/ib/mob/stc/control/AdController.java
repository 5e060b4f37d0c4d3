/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.control;

import android.content.Context;
import android.util.Log;

public class AdController {
    private static AdController instance;
    private final Context context;

    private AdController(Context context) {
        this.context = context;
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController(context);
        }
        return instance;
    }

    public void start() {
        Log.i("AdSDK", "controller started for " + context.getPackageName());
    }
}
