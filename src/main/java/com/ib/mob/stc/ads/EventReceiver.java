/*
 * Receives broadcasts and, off the receiving thread through AsyncExecutor, passes each non-null
 * intent to the registry's event sink and event tracker.
 */
package com.ib.mob.stc.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ib.mob.stc.events.EventSink;
import com.ib.mob.stc.events.EventTracker;
import com.ib.mob.stc.events.ServiceRegistry;

public class EventReceiver extends BroadcastReceiver {

    private EventSink dispatcher;
    private EventTracker tracker;

    public EventReceiver() {
        // Both references are fetched once at construction, so the registry must be ready before
        // the receiver is created; a null reference makes its step skip.
        dispatcher = ServiceRegistry.getInstance().getEventSink();
        tracker = ServiceRegistry.getInstance().getEventTracker();
    }

    @Override
    public void onReceive(Context ctx, final Intent intent) {
        if (intent != null) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Any exception is swallowed, and one thrown by the sink also skips the
                    // tracker call.
                    try {
                        // transmitem intentul catre dispatcher
                        if (dispatcher != null) {
                            dispatcher.handle(intent);
                        }
                        // transmitem intentul catre tracker
                        if (tracker != null) {
                            // The static track call runs only when the tracker field is non-null.
                            EventTracker.track(intent);
                        }
                    } catch (final Exception e) { }
                }
            });
        }
    }
}
