/*
 * Connects a game's payment layer to the HMS agent for login, payment and order lookup. initSDK
 * starts and connects the agent, and onInit checks for updates, shows the floating window, logs in
 * and loads pending orders saved under HWPAYDATA. pay needs a logged-in user and works in two
 * passes: a first call records the product and opens PayActivity with a randomized token, and only
 * a call carrying that same token builds a signed PayReq and launches payment. Non-failing results
 * go through cheakPay, which queries the order and reports through call on the UI thread. The
 * Boolean login flags start as null and get values in onInit, so login or pay before onInit fails
 * on unboxing.
 */
package com.dorletor.libpayhuawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import game.sdk.pay.OrderClient;
import game.sdk.pay.OrderIds;
import game.sdk.pay.OnPayListener;
import game.sdk.pay.config.PayConfig;
import game.sdk.pay.PayBase;
import game.sdk.pay.PayCodes;
import game.sdk.util.AppUtils;
import game.sdk.util.KeyValueStore;
import game.sdk.handler.TicklingHandler;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

import zygame.ipk.agent.activity.PayActivity;

public class SDKPay extends PayBase  implements TicklingHandler{

    /**
     * Product id of the payment in progress; set in the first pass of pay and read by createPayReq
     * and the result callbacks.
     */
    private int payid = -1;
    /**
     * True while a login request is outstanding, so repeated login calls only log instead of
     * starting another.
     */
    private Boolean isLoging;
    /**
     * Becomes true only when login returns an authenticated user; until then pay falls back to
     * login.
     */
    private Boolean isLogin;
    /**
     * Token that a second pay call must match to start the real payment; -1 means no pending
     * attempt.
     */
    public int _other = -1;
    /**
     * Order id of the last request built by createPayReq, later passed to cheakPay.
     */
    private String requestId;
    /**
     * Pending orders keyed by request id, mirrored to KeyValueStore under HWPAYDATA.
     */
    private JSONObject object;

    public SDKPay(Context pContext,OnPayListener pOnPayListener) {
        super(pContext,pOnPayListener);
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getPayChannel() {
        return 0;
    }

    @Override
    protected void onInit() {
//        检测更新
        HMSAgent.checkUpdate((Activity) AppUtils.getContext(), new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
                Log.i("KengSDK", "华为支付SDK，check app update rst:" + rst);
            }
        });
            PayConfig.getInstance().setMandatoryPayString("HuaWei");

        HMSAgent.Game.showFloatWindow((Activity) mContext);
        // Both flags get values here before login(), which unboxes isLoging.
        isLoging = false;
        isLogin = false;
        //登录
        login();
//        读取保存的华为订单
        String jsonData = KeyValueStore.getString("HWPAYDATA");
        // A missing saved entry yields an empty map; on a parse error the trace is printed and
        // object keeps its previous value.
        try {
            if (jsonData != null) {
                object = new JSONObject(jsonData);
            }else{
                object = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * pContext is cast to Activity for connect, so it must be an Activity; init gets its
     * application context. The connect result is only logged.
     */
    public static void initSDK(Context pContext){
        Log.i("KengSDK", "华为支付初始化");
        HMSAgent.init((Application) pContext.getApplicationContext());

        HMSAgent.connect((Activity) pContext, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.i("KengSDK", "华为onConnect " + rst);
            }
        });
    }




    /**
     * Issues one login at a time, guarded by isLoging; the result callback either marks the user
     * logged in and retries the pending payment or clears the guard.
     */
    public void login() {
        if (!isLoging) {

            Log.i("KengSDK", "华为开始登录:" + isLoging);
            HMSAgent.Game.login(new LoginHandler() {
                @Override
                public void onResult(int retCode, GameUserData gameUserData) {
                    if (retCode == HMSAgent.AgentResultCode.HMSAGENT_SUCCESS && gameUserData != null) {
                        Log.i("KengSDK", "华为登录: onResult: retCode=" + retCode + "  user="
                                + gameUserData.getDisplayName() + "|"
                                + gameUserData.getPlayerId() + "|"
                                + gameUserData.getIsAuth() + "|"
                                + gameUserData.getPlayerLevel());
                                 isLoging = false;
                                 // Only an authenticated user sets isLogin; pay(_other) then
                                 // resumes the attempt, and while _other is still -1 that call
                                 // does nothing.
                                 if (gameUserData.getIsAuth() == 1) {
                                     isLogin = true;
                                     pay(_other);
                                 }

                    } else {
                        Log.i("KengSDK", "华为登录: onResult: retCode=" + retCode);
                        // Codes 7012 and 7004 get a toast; every failure path clears isLoging so a
                        // later call can retry.
                        if (7012 == retCode) {
//                            没有登录
                            showToast("请登录华为账号后进行支付！");

                        } else if(7004 == retCode){

//                        取消登录
                            showToast("已取消登录！");
                        }
                        isLoging = false;
                    }
                }

                private void showToast(String text) {
                    AppUtils.showLongToast(mContext, text);
                }

                @Override
                public void onChange() {
                    Log.i("KengSDK", "华为登录: login changed!");
                    // An account change starts a fresh login; if one is still outstanding it only
                    // logs.
                    login();
                }
            }, 1);
            // Set after issuing the request, so further calls while waiting only log.
            isLoging = true;
        }else{
            Log.i("KengSDK", "华为登录: begin :" + isLoging);
        }
    }

    @Override
    public void pay(int pid) {
            // Without a login, the call only starts one, and the payment resumes from the login
            // callback.
            if (isLogin) {
                if (pid != -1 ) {
                    if (_other != pid) {
                        payid = pid;
                        // A new token is pid plus a random offset below 9999, e.g. pid 5 with
                        // Math.random() 0.5 gives 5 + 4999.5, truncated to 5004; a later pay(5004)
                        // then matches _other and pays for payid 5.
                        _other = (int) (pid + Math.random() * 9999);
                        PayActivity.start(mContext, payid, _other,"HuaWei","华为支付");
                    } else {

                        // Second pass: the request id is registered with payid before the HMS
                        // payment starts.
                        PayReq payReq = createPayReq(payid);
                        OrderIds.pushOrderID(payReq.requestId, payid, 0);
                        HMSAgent.Pay.pay(payReq, new PayHandler() {
                            @Override
                            public void onResult(int retCode, PayResultInfo payInfo) {
                                if (retCode == HMSAgent.AgentResultCode.HMSAGENT_SUCCESS && payInfo != null) {
                                    // The signature result is only logged; cheakPay's server-side
                                    // query decides success.
                                    boolean rst = PaySignUtil.checkSign(payInfo, AppUtils.getMetaDataKey(mContext,"HW_PAY_GK"));
                                    Log.i("KengSDK", "华为支付: onResult: pay success and checksign=" + rst);
                                    // Uses the requestId field set by createPayReq, not the id in
                                    // payInfo.
                                    cheakPay(payid, requestId, false);
                                } else if (retCode == -1005
                                        || retCode == 30002
                                        || retCode == 30005) {
                                    // 结果不确定时查询订单状态
                                    cheakPay(payid, requestId, false);
                                } else {
                                    Log.i("KengSDK", "华为支付: onResult: pay fail=" + retCode);
                                    call(false, payid);
                                }
                            }
                        });
                        // Reports the order to OrderClient right after the payment is launched,
                        // before its result arrives.
                        OrderClient.client(payReq.requestId, payid, payReq.productName, 0, null);
                    }
                }
            } else {
//                支付前没有登录
                login();
            }

    }

    /**
     * Queries an order by request id and maps the result: a verified order reports success and is
     * removed from the saved map, pending or network codes keep it and only toast when
     * isCallPayError is true, and any other code removes it and reports failure.
     */
    public void cheakPay(int pay, String reqId, Boolean isCallPayError) {
        OrderRequest req = new OrderRequest();
        Log.i("KengSDK", "华为game checkPay: begin=" + reqId);
        req.setRequestId(reqId);
        req.setTime(String.valueOf(System.currentTimeMillis()));
        req.setKeyType("1");
        req.setMerchantId(AppUtils.getMetaDataKey(mContext,"HW_CP_ID"));
        // The RSA signature covers the fields set above, so it is computed after them using the
        // private key from HW_PAY_SK metadata.
        req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req),
                AppUtils.getMetaDataKey(mContext,"HW_PAY_SK"));


        HMSAgent.Pay.getOrderDetail(req, new GetOrderHandler() {
            @Override
            public void onResult(int rst, OrderResult checkPayResult) {

                Log.i("KengSDK", "华为checkPay: requId=" + reqId + "  retCode=" + rst);
                if (rst == HMSAgent.AgentResultCode.HMSAGENT_SUCCESS && checkPayResult != null) {

                    boolean signRst = PaySignUtil.checkSign(checkPayResult, AppUtils.getMetaDataKey(mContext,"HW_PAY_GK"));
                    Log.i("KengSDK", "华为checkPay: requId=" + checkPayResult.getRequestId()
                            + "onResult: checkPay success and checksign=" + signRst);
                    // A bad signature reports failure but keeps the order saved.
                    if (signRst) {
                        call(true, pay);
                        removeCheakPay(reqId);
                    } else {
                        call(false, pay);
                    }
                } else if (rst == 30012
                        || rst == 30013
                        || rst == 30002) {
                    Log.i("KengSDK", "华为game checkPay: requId=" + reqId 
                            + "支付查询结果：订单还未处理完，"
                              + "过段时间再次查询。如30分钟后再次查询");
                    if (isCallPayError) {
                        AppUtils.showLongToast(mContext,
                                "订单还未处理完，道具无法到账，可重启应用重新查询订单。");
                    }
                } else if (rst == 30005) {
                    Log.i("KengSDK", "华为game checkPay: requId=" + reqId 
                            + "支付查询结果：网络问题导致失败，请查询前确保网络是连接的");
                    if (isCallPayError) {
                        AppUtils.showLongToast(mContext,
                                "网络问题导致失败，道具无法到账，可重启应用重新查询订单。");
                    }
                } else {
                    Log.i("KengSDK", "华为game checkPay: requId=" + reqId + " fail=" + rst);
                    removeCheakPay(reqId);
                    call(false, pay);

                }
            }
        });
    }

    /**
     * Removes one order and rewrites the whole map to storage so pending orders survive a restart.
     */
    public void removeCheakPay(String rid) {
        Log.i("KengSDK", "HW移除订单" + rid);
        object.remove(rid);
        KeyValueStore.updateKey("HWPAYDATA", object.toString());
    }


    /**
     * Delivers the result on the UI thread, so mContext must be an Activity.
     */
    public void call(final Boolean success, final int payId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOnPayListener.onPostPay(success, payId);
            }
        });
    }

    /**
     * Builds a PayReq from the pay-code table, which is read under a fixed channel key, and stores
     * its order id in requestId as a side effect.
     */
    private PayReq createPayReq(int pid) {
        PayReq payReq = new PayReq();
        requestId = OrderIds.getOrderID();
        JSONObject temPay = PayCodes.getObjectPayCode("Oppo", pid);

        try {
            // amount is in cents and scale 2 moves the point, e.g. "600" becomes 6.00.
            String price = BigDecimal.valueOf(Integer.valueOf(temPay.getString("amount")), 2).toPlainString();

            payReq.productName = temPay.getString("productName");
            payReq.productDesc = temPay.getString("desc");
            payReq.merchantId = AppUtils.getMetaDataKey(mContext,"HW_CP_ID");
            payReq.applicationID = AppUtils.getMetaDataKey(mContext,"HW_APP_ID");
            payReq.amount = price;
            // When the config has an alpha entry, the charged amount is overridden to 0.01.
            if (PayConfig.getInstance().getPayAtName("alpha") != null) {
                payReq.amount = "0.01";
            }

            payReq.requestId = requestId;
            payReq.country = "CN";
            payReq.currency = "CNY";
            payReq.sdkChannel = 3;
            payReq.urlVer = "2";
            payReq.merchantName = AppUtils.getMetaDataKey(mContext,"HW_USER_NAME");
            payReq.serviceCatalog = "X6";
            payReq.extReserved = "none";

            // Callback URL is OrderClient.API plus a path ending in this app's KENG_APPKEY.
            payReq.url = OrderClient.API + "api/order/huawei_" + AppUtils.getMetaDataKey(mContext, "KENG_APPKEY");
            // The signature is computed from the filled-in request, so it comes after every other
            // field.
            payReq.sign = PaySignUtil.calculateSignString(payReq,
                    AppUtils.getMetaDataKey(mContext,"HW_PAY_SK"));


            Log.i("KengSDK", "华为支付输出回调地址：" + payReq.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a JSONException the request is returned with only the fields set so far.
        return payReq;
    }

    @Override
    public void query(int id) {

    }

    @Override
    public void resume() {
        // resume and pause show and hide the floating window in step with the activity.
        HMSAgent.Game.showFloatWindow((Activity) mContext);
        Log.i("KengSDK", "HW onResume");
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void pause() {
        HMSAgent.Game.hideFloatWindow((Activity) mContext);
        Log.i("KengSDK", "HW onPause");
    }

    @Override
    public void tickling(Object... ret) {

    }

}
