/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.events;

import com.ib.mob.stc.errors.ResultListener;

public class ActionRequest {
    final int type;
    final ResultListener listener;

    public ActionRequest(int type, ResultListener listener) {
        this.type = type;
        this.listener = listener;
    }
}
