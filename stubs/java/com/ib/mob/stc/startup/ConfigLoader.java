/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.startup;

import android.content.Context;
import android.util.Log;

public class ConfigLoader {
    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public void load() {
        Log.i("AdSDK", "config loaded for " + context.getPackageName());
    }
}
