package app.data.cache.store.ad.store;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.data.cache.store.AppContext;
import app.data.cache.store.util.Logger;

import cn.jiguang.api.SdkType;
import cn.jiguang.api.JRequest;
import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.JResponse;
import cn.jpush.im.android.c.b.messaging.action.Message2;
import cn.jpush.im.android.c.b.u95fbu9053u6b32u6765u76f8u95eeu8baf.u53bbu5e74u82b1u91ccu9022u541bu522b.ImRequest;

import java.util.Deque;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingDeque;

public final class RequestQueue extends HandlerThread {

    private static final class QueueHandler extends Handler {

        private static final String[] tags;
        private RequestQueue owner;

        QueueHandler(Looper looper, RequestQueue owner) {
            super(looper);
            this.owner = owner;
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.w(tags[1], tags[0] + Thread.currentThread().getId());
            switch (message.what) {
                case 7401: {
                    Object obj = message.obj;
                    if (obj == null) {
                        Logger.trace(tags[1], tags[3]);
                        return;
                    }
                    JRequest task = (JRequest) obj;
                    int ttl = message.arg1;
                    Logger.e(strings[0], strings[19] + ttl + strings[20] + Thread.currentThread().getId());
                    Logger.w(strings[0], task.toString());
                    Long requestId = task.世事茫茫难自料();
                    boolean isTerminal = false;
                    if (task.去年花里逢君别() == 100) {
                        Message2 body = ((ImRequest) task).a();
                        isTerminal = ResponseCodes.isTerminal(body.getType()) || !body.isValid();
                    }
                    PendingRequest pending = new PendingRequest(task, ttl);
                    if (!isTerminal) {
                        this.owner.pendingRequests.put(requestId, pending);
                    }
                    if (JCoreInterface.isConnected()) {
                        pending.decrement();
                        this.owner.send(pending);
                        return;
                    }
                    Logger.d(strings[0], strings[18]);
                    this.owner.pendingQueue.offerLast(pending);
                    return;
                }
                case 7402: {
                    JResponse response = (JResponse) message.obj;
                    Logger.i(strings[0], strings[9] + response.toString());
                    Long requestId = response.世事茫茫难自料();
                    PendingRequest removed = this.owner.removePending(requestId);
                    if (removed != null) {
                        Long removedId = removed.task.世事茫茫难自料();
                        Logger.i(strings[0], strings[11] + removedId);
                        this.owner.handler.removeMessages(7404, removedId);
                        return;
                    }
                    Logger.v(strings[0], strings[10] + requestId);
                    return;
                }
                case 7404: {
                    Long l = (Long) message.obj;
                    PendingRequest pending = this.owner.pendingRequests.get(l);
                    if (pending == null) {
                        Logger.v(tags[1], tags[4]);
                        return;
                    }
                    Logger.i(strings[0], strings[25] + pending.toString());
                    if (pending.ttl <= 0) {
                        Logger.i(strings[0], strings[28] + pending.toString());
                        int code = pending.task.去年花里逢君别();
                        Long requestId = pending.task.世事茫茫难自料();
                        this.owner.removePending(pending.task.世事茫茫难自料());
                        if (code != 100) {
                            Logger.i(strings[0], strings[31]);
                            return;
                        }
                        int type = ((ImRequest) pending.task).a().getType();
                        long id = requestId;
                        Logger.i(strings[0], strings[29] + type);
                        Logger.wtf(strings[0], strings[32] + type);
                        Logger.i(strings[0], strings[27] + type + strings[6] + id);
                        cn.jpush.im.android.helpers.TimedOutRequests.add(id);
                        return;
                    } else if (JCoreInterface.isConnected()) {
                        Logger.w(strings[0], strings[30] + pending.toString());
                        pending.decrement();
                        this.owner.send(pending);
                        return;
                    } else {
                        Logger.w(strings[0], strings[26]);
                        this.owner.pendingQueue.offerFirst(pending);
                        return;
                    }
                }
                case 7405:
                    Logger.i(strings[0], strings[22] + this.owner.pendingQueue.size());
                    this.owner.logQueue();
                    this.owner.logMap();
                    while (true) {
                        PendingRequest queued = this.owner.pendingQueue.pollFirst();
                        if (queued != null) {
                            queued.decrement();
                            this.owner.send(queued);
                        } else {
                            return;
                        }
                    }
                default:
                    Logger.v(tags[1], tags[2] + message.what);
                    return;
            }
        }

        static {
            String[] decoded = new String[5];
            String encoded = "";
            int index = 0;
            String value;
            int state = -1;
            decode:
            while (true) {
                char[] chars = encoded.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int keyIndex = pos % 5;
                    char key = keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? '\u0013' : '\u0011' : '=' : '\u001d' : 's';
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                value = new String(chars).intern();
                switch (state) {
                    case 0:
                        decoded[index] = value;
                        state = 1;
                        index = 2;
                        encoded = "";
                        break;
                    case 1:
                        decoded[index] = value;
                        state = 2;
                        index = 3;
                        encoded = "";
                        break;
                    case 2:
                        decoded[index] = value;
                        state = 3;
                        index = 4;
                        encoded = "";
                        break;
                    case 3:
                        decoded[index] = value;
                        tags = decoded;
                        break decode;
                    default:
                        decoded[index] = value;
                        state = 0;
                        index = 1;
                        encoded = "";
                        break;
                }
            }
        }
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[33];
        String encoded = "";
        int index = 0;
        String value;
        int state = -1;
        while (true) {
            char[] chars = encoded.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int keyIndex = pos % 5;
                char key = keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 'F' : 'i' : '?' : '\\' : '=';
                chars[pos] = (char) (chars[pos] ^ key);
            }
            value = new String(chars).intern();
            if (state == 31) {
                decoded[index] = value;
                strings = decoded;
                break;
            }
            decoded[index] = value;
            state++;
            index++;
            encoded = "";
        }
    }

    private TreeMap<Long, PendingRequest> pendingRequests = new TreeMap<>();
    private Deque<PendingRequest> pendingQueue = new LinkedBlockingDeque();
    private Handler handler;

    private static final class PendingRequest {

        private static final String[] labels;
        int retries = 0;
        JRequest task;
        int ttl;

        PendingRequest(JRequest task, int ttl) {
            this.task = task;
            this.ttl = ttl;
        }

        @Override // java.lang.Object
        public final String toString() {
            return labels[2] + this.ttl + labels[1] + this.retries + labels[0] + this.task.toString();
        }

        final void decrement() {
            this.ttl -= 10000;
            this.retries++;
        }

        static {
            String[] decoded = new String[3];
            String encoded = "";
            int index = 0;
            String value;
            int state = -1;
            decode:
            while (true) {
                char[] chars = encoded.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int keyIndex = pos % 5;
                    char key = keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 'k' : 'z' : '\t' : '(' : '0';
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                value = new String(chars).intern();
                switch (state) {
                    case 0:
                        decoded[index] = value;
                        state = 1;
                        index = 2;
                        encoded = "";
                        break;
                    case 1:
                        decoded[index] = value;
                        labels = decoded;
                        break decode;
                    default:
                        decoded[index] = value;
                        state = 0;
                        index = 1;
                        encoded = "";
                        break;
                }
            }
        }
    }

    RequestQueue() {
        super(strings[0]);
        start();
        this.handler = new QueueHandler(getLooper(), this);
    }

    final void requestDrain() {
        Logger.e(strings[0], strings[23]);
        this.handler.sendEmptyMessage(7405);
    }

    public final void enqueue(JRequest task, int ttl) {
        Message.obtain(this.handler, 7401, ttl, 0, task).sendToTarget();
    }

    public final void onResponse(Object obj) {
        Message.obtain(this.handler, 7402, obj).sendToTarget();
    }

    @Override // android.os.HandlerThread, java.lang.Thread
    public final void run() {
        Logger.i(strings[0], strings[21] + Thread.currentThread().getId());
        super.run();
    }

    private void send(PendingRequest pending) {
        boolean done;
        Logger.e(strings[0], strings[14]);
        Logger.e(strings[0], strings[13] + pending.toString());
        JRequest task = pending.task;
        Long requestId = task.世事茫茫难自料();
        int code = task.去年花里逢君别();
        Logger.e(strings[0], strings[17] + code);
        if (code != 100) {
            Logger.v(strings[0], strings[12]);
            done = false;
        } else {
            task.setSid(JCoreInterface.getSid());
            task.setUid(JCoreInterface.getUid());
            ImRequest packet = (ImRequest) task;
            Message2 body = packet.a();
            body.setName(JCoreInterface.getAppKey());
            packet.去年花里逢君别(body);
            JCoreInterface.sendRequestData(AppContext.context, SdkType.JMESSAGE.name(), 100, packet.西楼望月几回圆());
            int type = packet.a().getType();
            boolean valid = packet.a().isValid();
            done = ResponseCodes.isTerminal(type) || !valid;
        }
        if (!done) {
            // check again for a response after a delay
            Logger.i(strings[0], strings[16] + requestId);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 7404, requestId), 9800L);
            return;
        }
        Logger.w(strings[0], strings[15]);
    }

    private PendingRequest removePending(Long l) {
        Logger.w(strings[0], strings[1] + l);
        PendingRequest removed = this.pendingRequests.remove(l);
        if (removed == null) {
            Logger.v(strings[0], strings[2]);
        }
        return removed;
    }

    final void requeueAll() {
        Logger.fine(strings[0], strings[3]);
        Logger.i(strings[0], strings[5] + this.pendingRequests.size());
        this.handler.removeMessages(7404);
        for (PendingRequest pending : this.pendingRequests.values()) {
            Logger.d(strings[0], strings[4] + pending.toString() + strings[6] + pending.task.世事茫茫难自料());
            this.pendingQueue.offerLast(pending);
        }
        logQueue();
        logMap();
    }

    private void logQueue() {
        int size;
        Deque<PendingRequest> deque = this.pendingQueue;
        int count = 0;
        if (deque != null) {
            size = deque.size();
        } else {
            size = 0;
        }
        Logger.d(strings[0], strings[24] + size);
        Iterator<PendingRequest> iterator = deque.iterator();
        while (iterator.hasNext()) {
            count++;
            Logger.d(strings[0], count + "" + size + strings[8] + iterator.next().toString());
        }
    }

    private void logMap() {
        int size;
        TreeMap<Long, PendingRequest> treeMap = this.pendingRequests;
        int count = 0;
        if (treeMap != null) {
            size = treeMap.size();
        } else {
            size = 0;
        }
        Logger.d(strings[0], strings[7] + size);
        Iterator<PendingRequest> iterator = treeMap.values().iterator();
        while (iterator.hasNext()) {
            count++;
            Logger.d(strings[0], count + "" + size + strings[8] + iterator.next().toString());
        }
    }
}
