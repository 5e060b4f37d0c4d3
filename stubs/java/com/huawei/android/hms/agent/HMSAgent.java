/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

/** Every answer comes later on the main looper, never inside the call. */
public final class HMSAgent {
    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Only logs and returns true here, where HMS would set itself up for the app.
     */
    public static boolean init(Application application) {
        Log.i("HMSAgent", "init " + application.getPackageName());
        return true;
    }

    /**
     * Always answers success here, without reaching HMS.
     */
    public static void connect(Activity activity, ConnectHandler handler) {
        later(() -> handler.onConnect(AgentResultCode.HMSAGENT_SUCCESS));
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        later(() -> handler.onResult(AgentResultCode.HMSAGENT_SUCCESS));
    }

    public static final class Game {
        /** the sign-in answer: an authorised player; a test may set another code or isAuth */
        public static int loginRetCode = AgentResultCode.HMSAGENT_SUCCESS, isAuth = 1;
        public static boolean floatWindowShown;

        /**
         * Only sets the flag the tests read; no floating window is shown here.
         */
        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }

        public static void login(LoginHandler handler, int forceLogin) {
            int code = loginRetCode, auth = isAuth;
            later(() -> handler.onResult(code, code == AgentResultCode.HMSAGENT_SUCCESS ? new GameUserData("player", "1", auth, 1) : null));
        }
    }

    public static final class Pay {
        /** the answers: unpaid (user cancelled, no info) and an order not paid; a test may set others */
        public static int payRetCode = 30000;
        public static PayResultInfo payResult;
        public static int orderRetCode = -1;
        public static OrderResult orderResult;
        /** the last request paid */
        public static PayReq request;

        /**
         * Records the request and answers from the static fields, with no checkout screen and
         * whatever the request or its sign holds.
         */
        public static void pay(PayReq payReq, PayHandler handler) {
            request = payReq;
            int code = payRetCode;
            PayResultInfo result = payResult;
            later(() -> handler.onResult(code, result));
        }

        public static void getOrderDetail(OrderRequest orderRequest, GetOrderHandler handler) {
            int code = orderRetCode;
            OrderResult result = orderResult;
            later(() -> handler.onResult(code, result));
        }
    }
}
