/* Stand-in for the Huawei HMS SDK (sign-in and billing), served nowhere here. */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
