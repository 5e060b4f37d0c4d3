/*
 * Robolectric tests of the Huawei pay flow through MainActivity's SDKPay: confirmation screen,
 * sign-in codes and order queries, with answers set on HMSAgent's static fields before each call
 * and outcomes read from the "pay result" log lines, the toasts and the "KengSDK" preferences.
 */
package com.dorletor.keng16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dorletor.libpayhuawei.SDKPay;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zygame.ipk.agent.activity.PayActivity;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("KengSDK", 0);
    private MainActivity activity;

    /**
     * Resets HMSAgent's static answers to their defaults; static fields would otherwise carry one
     * test's settings into the next.
     */
    @Before
    public void standInAnswersAsShipped() {
        HMSAgent.Game.loginRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        HMSAgent.Game.isAuth = 1;
        HMSAgent.Pay.payRetCode = 30000;
        HMSAgent.Pay.payResult = null;
        HMSAgent.Pay.orderRetCode = -1;
        HMSAgent.Pay.orderResult = null;
        HMSAgent.Pay.request = null;
    }

    private SDKPay start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity.sdkPay;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** pay(pid) opens the confirmation screen; the button answers it */
    private void payAndAnswer(int pid, int button) {
        activity.sdkPay.pay(pid);
        // Builds the screen from the intent pay() started, which shows its dialog; idle() then
        // runs HMSAgent's posted answers.
        Robolectric.buildActivity(PayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * An order result signed with the key the tests expect SDKPay to check against, so checkSign
     * accepts it.
     */
    private static OrderResult signed(String requestId) {
        return new OrderResult(requestId, PaySignUtil.rsaSign(requestId, "game-check-key"));
    }

    @Test
    public void unpaidOrCancelledPayReportsFalse() {
        start();
        payAndAnswer(1, DialogInterface.BUTTON_POSITIVE);
        payAndAnswer(2, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppTest.log().contains("pay result 1: false") && AppTest.log().contains("pay result 2: false"));
        PayReq request = HMSAgent.Pay.request;
        // This is OrderIds.pushOrderID's payId:payChannel form: the last order kept pay id 2 on
        // channel 0.
        assertEquals("2:0", store.getString("ORDER_" + request.requestId, null));
        payAndAnswer(1, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling reports false without another HMS pay call, so the recorded request is
        // unchanged.
        assertSame(request, HMSAgent.Pay.request);
        // Splitting on the regex counts matches: two unpaid pays plus one cancel give 3 matches,
        // so 4 pieces minus 1; the "." covers one-digit pay ids only.
        assertEquals(3, AppTest.log().split("pay result .: false").length - 1);
    }

    @Test
    public void paidPayBuildsTheOrderFromTheTableAndReportsTrue() {
        HMSAgent.Pay.payRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        HMSAgent.Pay.payResult = new PayResultInfo("paid", PaySignUtil.rsaSign("paid", "game-check-key"));
        HMSAgent.Pay.orderRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        HMSAgent.Pay.orderResult = signed("paid");
        start();
        payAndAnswer(1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppTest.log().contains("pay result 1: true"));
        PayReq request = HMSAgent.Pay.request;
        // Fields joined by spaces so one comparison shows every mismatch; the name and description
        // are expected from the pay id's table entry.
        assertEquals("6.00 60钻石 6元购买60钻石 890086001 100000001 Dorletor", request.amount + " " + request.productName + " "
                + request.productDesc + " " + request.merchantId + " " + request.applicationID + " " + request.merchantName);
        assertEquals("http://127.0.0.1:8090/api/order/huawei_keng16", request.url);
        payAndAnswer(3, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0.99", HMSAgent.Pay.request.amount);
    }

    @Test
    public void signInCodesShowTheirToastsAndPayWaitsForSignIn() {
        // A 7012 sign-in answer at start is expected to give the sign-in prompt toast.
        HMSAgent.Game.loginRetCode = 7012;
        SDKPay sdkPay = start();
        assertEquals("请登录华为账号后进行支付！", ShadowToast.getTextOfLatestToast());
        HMSAgent.Game.loginRetCode = 7004;
        // With no sign-in yet, pay(1) is expected to sign in again; the 7004 answer gives the
        // cancelled toast and no screen opens.
        sdkPay.pay(1);
        idle();
        assertEquals("已取消登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        HMSAgent.Game.loginRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        // HMSAgent reads isAuth at each login call, so the next pay signs in a player with isAuth
        // 0.
        HMSAgent.Game.isAuth = 0;
        sdkPay.pay(1);
        idle();
        HMSAgent.Game.isAuth = 1;
        sdkPay.pay(1);
        idle();
        sdkPay.pay(1);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void orderQueryGrantsOnAGoodSignAndKeepsOrDropsTheOrderByCode() {
        // Seeds the kept orders as request id to pay id: r1 for pay 1, r2 for pay 2.
        store.edit().putString("HWPAYDATA", "{\"r1\":1,\"r2\":2}").commit();
        SDKPay sdkPay = start();
        HMSAgent.Pay.orderRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        HMSAgent.Pay.orderResult = new OrderResult("r1", "wrong sign");
        sdkPay.cheakPay(1, "r1", false);
        // getOrderDetail copies orderRetCode when called, so each query keeps the code set before
        // it even though both answers run at the later idle().
        HMSAgent.Pay.orderRetCode = 30012;
        sdkPay.cheakPay(1, "r1", false);
        idle();
        assertFalse(AppTest.log().contains("pay result 1: true"));
        assertEquals(1, AppTest.log().split("pay result 1: false").length - 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With true, 30012 is expected to toast that the order is still being processed.
        sdkPay.cheakPay(1, "r1", true);
        idle();
        assertEquals("订单还未处理完，道具无法到账，可重启应用重新查询订单。", ShadowToast.getTextOfLatestToast());
        HMSAgent.Pay.orderRetCode = 30005;
        sdkPay.cheakPay(1, "r1", true);
        idle();
        assertEquals("网络问题导致失败，道具无法到账，可重启应用重新查询订单。", ShadowToast.getTextOfLatestToast());
        // Neither the wrong sign, 30012 nor 30005 removes r1 or r2 from the kept orders.
        assertEquals("{\"r1\":1,\"r2\":2}", store.getString("HWPAYDATA", null));
        HMSAgent.Pay.orderRetCode = -1;
        sdkPay.cheakPay(2, "r2", true);
        idle();
        assertTrue(AppTest.log().contains("pay result 2: false"));
        HMSAgent.Pay.orderRetCode = HMSAgent.AgentResultCode.HMSAGENT_SUCCESS;
        HMSAgent.Pay.orderResult = signed("r1");
        sdkPay.cheakPay(1, "r1", false);
        idle();
        assertTrue(AppTest.log().contains("pay result 1: true"));
        // Both orders are gone: r1 after the granted check, r2 after the -1 answer.
        assertEquals("{}", store.getString("HWPAYDATA", null));
    }
}
