/*
 * Wraps an AudienceController so its reload call can be scheduled as a Runnable.
 */
package com.zendenix.live.audience;

public final class ReloadTask implements Runnable {

    private final AudienceController client;

    public ReloadTask(AudienceController client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.reload();
    }
}
