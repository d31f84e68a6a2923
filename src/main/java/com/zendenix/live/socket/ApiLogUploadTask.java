package com.zendenix.live.socket;

/**
 * Uploads the client's last socket log, on the uploader's executor.
 */
final class ApiLogUploadTask implements Runnable {
    private final LiveSocketClient client;

    ApiLogUploadTask(LiveSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.uploadLog();
    }
}
