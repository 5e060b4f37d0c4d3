/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.net.reports;

import android.content.Context;
import android.util.Log;

public class ReportSender {
    public static void send(Context context, String appKey, boolean initial) {
        Log.i("AdSDK", "report sent for app key " + appKey);
    }
}
