// Stand-in for Alibaba HTTPDNS's disable-state callback (com.alibaba.sdk.android.httpdns, not served here).
package com.alibaba.sdk.android.httpdns.resolve;

public interface DisableStateCallback {
    void escalateDisable();

    void restoreNormal();
}
