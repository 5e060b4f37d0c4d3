/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.events;

public class ServiceRegistry {
    private static final ServiceRegistry instance = new ServiceRegistry();
    private final EventSink eventSink = new EventSink();
    private final EventTracker eventTracker = new EventTracker();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public EventSink getEventSink() {
        return eventSink;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }
}
