/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.hms.support.api.pay;

public class PayResultInfo extends OrderResult {
    public PayResultInfo(String requestId, String sign) {
        super(requestId, sign);
    }
}
