/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int retCode, OrderResult result);
}
