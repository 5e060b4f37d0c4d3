/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.boot;

import android.content.Context;
import android.content.Intent;

public class IntentSender {
    private final Context context;

    public IntentSender(Context context) {
        this.context = context;
    }

    public void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
