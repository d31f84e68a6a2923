// Stand-in for the LiteAV SDK's preview view (com.tencent.rtmp.ui, not served here). There is no camera:
// while the preview runs it shows a plain dark frame; stop clears it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void showPreview() {
        setBackgroundColor(Color.rgb(0x30, 0x30, 0x38));
    }

    public void stop() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
