/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.events;

import android.content.Intent;
import android.util.Log;

public class EventSink {
    public void handle(Intent intent) {
        Log.i("AdSDK", "sink handled " + intent.getAction() + " on " + Thread.currentThread().getName());
    }
}
