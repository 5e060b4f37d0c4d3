/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.common;

public final class Constants {
    public static final class Broadcasts {
        public static final class Actions {
            public static final String SERVICE = "com.ib.mob.stc.action.SERVICE";
        }
    }

    public static final class Requests {
        public static final class Types {
            public static final int INITIAL = 1;
        }
    }
}
