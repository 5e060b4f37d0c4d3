/*
 * Starts MainActivity, waits for the ad SDK's controller to start, then checks that broadcasts of
 * the SERVICE action are handled and tracked off the main thread, both at start and again for one
 * sent afterwards.
 */
package com.dorletor.keng16;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.ib.mob.stc.common.Constants;
import com.umeng.commonsdk.UMConfigure;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: MainActivity under Robolectric, its log printed, until the ad SDK's background start is done. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void adSdkStartsAndDispatchesItsBroadcastsOffTheMainThread() throws InterruptedException {
        ShadowLog.stream = System.out;
        UMConfigure.setLogEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A log line naming the main thread after " on " would fail the check.
        String main = " on " + Looper.getMainLooper().getThread().getName();
        String action = Constants.Broadcasts.Actions.SERVICE;
        BooleanSupplier handledOffTheMainThread = () -> AppTest.log().contains("sink handled " + action)
                && AppTest.log().contains("tracker tracked " + action) && !AppTest.log().contains(main);
        AppTest.await(() -> AppTest.log().contains("controller started"));
        assertTrue(handledOffTheMainThread.getAsBoolean());
        // The app key is expected from the AD_APP_KEY meta-data MainActivity passes to
        // AdManager.init.
        assertTrue(AppTest.log().contains("report sent for app key keng16-ad-key"));
        ShadowLog.clear();
        // setPackage makes the broadcast reach a receiver registered as not exported in this app.
        activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()));
        AppTest.await(handledOffTheMainThread);
    }
}
