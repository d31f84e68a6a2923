/*
 * A fluent builder: each setter returns the same instance so the calls can be chained. The setters
 * keep none of their arguments, and send takes no action.
 */
package com.zendenix.live.audience;

import android.content.Context;

import com.zendenix.common.share.Placeholder;

public class ShareBuilder {

    public ShareBuilder(Context context) {
        new Placeholder();
    }

    public ShareBuilder setTitle(String title) {
        return this;
    }

    public ShareBuilder setContent(String content) {
        return this;
    }

    public ShareBuilder setUrl(String url) {
        return this;
    }

    public ShareBuilder setChannel(String channel) {
        return this;
    }

    public void send() {
    }
}
