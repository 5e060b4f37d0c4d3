/*
 * Robolectric checks that MainActivity's start signs in, forwards pause to the SDKs and records
 * statistics events, judged from HMSAgent's flags, Umeng's stored data and the captured log.
 */
package com.dorletor.keng16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.huawei.android.hms.agent.HMSAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Joins every captured log message, one per line, so a single contains() checks across all
     * SDKs.
     */
    static String log() {
        return ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** runs the main looper until the condition holds, for at most 15 seconds */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 150 times, 100 ms apart, idling the main looper each round so posted SDK
        // answers run; the assert after the loop fails the test once 15 seconds pass.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startsSignsInAndForwardsTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the callbacks HMSAgent posted on the main looper, such as the sign-in answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(HMSAgent.Game.floatWindowShown);
        // pay(1) is expected to open the confirmation screen rather than pay at once.
        controller.get().sdkPay.pay(1);
        assertEquals("zygame.ipk.agent.activity.PayActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing is expected to hide the float window and reach the statistics' onPause.
        controller.pause();
        assertFalse(HMSAgent.Game.floatWindowShown);
        assertTrue(log().contains("umeng statisticaling onPause"));
        controller.stop().destroy();
    }

    @Test
    public void userActionsAreRecordedByUmeng() throws InterruptedException {
        UMConfigure.setLogEnabled(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.statistical.userAction("Game", "startLevel", new String[]{"level-1"});
        activity.statistical.userAction("Game", "onProfileSignIn", new String[]{"player-1"});
        // The expected event below takes the third value as name, the second as channel and the
        // first, 6, as the count __ct__.
        activity.statistical.userAction("Game", "onPayEvent", new String[]{"6", "huawei", "60钻石"});
        // A two-value sign-in is expected to store provider QQ and user player-2 in Umeng's au_p
        // and au_u preferences.
        activity.statistical.userAction("Game", "onProfileSignIn", new String[]{"QQ", "player-2"});
        String payEvent = "\"name\":\"60钻石\",\"channel\":\"huawei\",\"__ct__\":6";
        SharedPreferences user = activity.getSharedPreferences("mobclick_agent_user_com.dorletor.keng16", 0);
        // Umeng logs each message it builds; an event not yet sent waits in its store
        await(() -> "QQ/player-2".equals(user.getString("au_p", null) + "/" + user.getString("au_u", null))
                && log().contains("\"level\":\"level-1\"") && log().contains("\"puid\":\"player-1\"")
                && (log().contains(payEvent) || DatabaseUtils.queryNumEntries(activity.openOrCreateDatabase("ua.db", 0, null),
                        "__et", "__s like ?", new String[]{"%" + payEvent + "%"}) > 0));
    }
}
