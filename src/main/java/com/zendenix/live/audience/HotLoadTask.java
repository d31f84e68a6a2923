/*
 * Wraps an AudienceController so its loadHot call can be scheduled as a Runnable.
 */
package com.zendenix.live.audience;

public final class HotLoadTask implements Runnable {

    private final AudienceController client;

    public HotLoadTask(AudienceController client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.loadHot();
    }

}
