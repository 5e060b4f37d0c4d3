/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.hms.support.api.pay;

public class OrderResult {
    private final String requestId;
    private final String sign;

    public OrderResult(String requestId, String sign) {
        this.requestId = requestId;
        this.sign = sign;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSign() {
        return sign;
    }
}
