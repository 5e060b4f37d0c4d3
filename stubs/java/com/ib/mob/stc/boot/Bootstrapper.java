/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.boot;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.ib.mob.stc.ads.EventReceiver;
import com.ib.mob.stc.common.Constants;

public class Bootstrapper {
    public void run(Context context) {
        context.getApplicationContext().registerReceiver(new EventReceiver(),
                new IntentFilter(Constants.Broadcasts.Actions.SERVICE), Context.RECEIVER_NOT_EXPORTED);
        Log.i("AdSDK", "bootstrap: EventReceiver registered");
    }
}
