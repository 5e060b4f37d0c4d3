/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.events;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    private final List<ActionRequest> requests = new ArrayList<>();

    public static void track(Intent intent) {
        Log.i("AdSDK", "tracker tracked " + intent.getAction() + " on " + Thread.currentThread().getName());
    }

    public void submit(ActionRequest request) {
        requests.add(request);
    }
}
