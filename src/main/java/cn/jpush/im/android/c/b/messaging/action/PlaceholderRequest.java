package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.message.ReadReceipt;

import com.google.gson.annotations.Expose;

public final class PlaceholderRequest extends NewsActionHandler {
    @Expose
    long targetId;

    public PlaceholderRequest(long targetId, long clientId, long sendTime) {
        super(61, sendTime, clientId);
        this.targetId = targetId;
    }

    @Override
    final AdDownloader buildPacket(long rid, String name) {
        ReadReceipt.Builder builder = ReadReceipt.newBuilder();
        builder.setTimestamp(this.targetId);
        ReadReceipt receipt = builder.build();
        return new AdDownloader(this.type, 1, rid, name, receipt);
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void onResponse(AdDownloader response) {
    }

    @Override
    public final void executeFor(String domain) {
    }
}
