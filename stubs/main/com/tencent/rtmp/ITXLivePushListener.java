// Stand-in for the LiteAV push SDK's listener (com.tencent.rtmp, not served here): push events and the
// network figures of the stream.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
