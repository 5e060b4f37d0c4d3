/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.preload;

import android.content.Context;
import android.util.Log;

public class AdPreloader {
    public static void preload(Context context) {
        Log.i("AdSDK", "preload for " + context.getPackageName());
    }
}
