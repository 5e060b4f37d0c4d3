/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.startup;

import android.content.Context;
import android.util.Log;

public class Starter {
    public static void start(Context context) {
        Log.i("AdSDK", "started for " + context.getPackageName());
    }
}
