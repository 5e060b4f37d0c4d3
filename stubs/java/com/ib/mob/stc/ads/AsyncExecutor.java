/* Stand-in for the ad SDK's internals: it logs what it is handed; no network, no ads. */
package com.ib.mob.stc.ads;

final class AsyncExecutor {
    static void execute(Runnable task) {
        new Thread(task).start();
    }
}
