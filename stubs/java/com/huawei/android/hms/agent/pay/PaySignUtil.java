/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** Signs with a keyed SHA-256 digest, not RSA; checkSign takes a PayResultInfo too. */
public class PaySignUtil {
    public static String rsaSign(String content, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((content + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getStringForSign(OrderRequest request) {
        return "keyType=" + request.keyType + "&merchantId=" + request.merchantId + "&requestId=" + request.requestId + "&time=" + request.time;
    }

    /**
     * Only six PayReq fields enter the signed string here, whereas the HMS helper signs every
     * non-empty request field.
     */
    public static String calculateSignString(PayReq request, String key) {
        return rsaSign("amount=" + request.amount + "&applicationID=" + request.applicationID + "&merchantId=" + request.merchantId
                + "&productName=" + request.productName + "&requestId=" + request.requestId + "&url=" + request.url, key);
    }

    public static boolean checkSign(OrderResult result, String key) {
        // Only the request ID is hashed here; the HMS check covers the result's other fields as
        // well.
        return rsaSign(result.getRequestId(), key).equals(result.getSign());
    }
}
