package com.zendenix.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zendenix.common.UserManager;

/**
 * The customer-service button of a live room. Mode 0 is the room's own service (the service text
 * or picture of the config); any other mode is the service web page. refresh() shows the button
 * only while the config names a service.
 */
public class PlayerController {
    private final FrameLayout serverLayout;
    private final int mode;

    private PlayerController(Builder builder) {
        serverLayout = builder.serverLayout;
        mode = builder.mode;
    }

    public boolean isLiveMode() {
        return mode == 0;
    }

    public void refresh() {
        serverLayout.setVisibility(TextUtils.isEmpty(UserManager.kefu) ? View.INVISIBLE : View.VISIBLE);
    }

    public void release() {
        serverLayout.setOnClickListener(null);
    }

    public static class Builder {
        private FrameLayout serverLayout;
        private int mode;

        public Builder(Context context) {
        }

        public Builder setServerLayout(FrameLayout serverLayout) {
            this.serverLayout = serverLayout;
            return this;
        }

        public Builder setServerIcon(ImageView icon) {
            return this;
        }

        public Builder setReportIcon(ImageView icon) {
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public PlayerController build() {
            return new PlayerController(this);
        }
    }
}
