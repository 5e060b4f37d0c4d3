/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.maintenance;

public class Maintenance {
    public static void init() {
    }

    public static void poll() {
    }

    public static void flush() {
    }
}
