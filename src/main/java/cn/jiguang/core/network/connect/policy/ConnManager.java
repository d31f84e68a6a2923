/*
 * Builds one Connector and an ordered chain of connection policies, then runs the policies in turn
 * until one gives a final result. Every policy shares that Connector, so state it keeps carries
 * from one policy to the next. ConditionalPolicy is in the chain twice, enabled first and disabled
 * last. run only flushes the connector, and reportStatus schedules it through TaskRunner.
 */
package cn.jiguang.core.network.connect.policy;

import android.content.Context;

import cn.jiguang.api.TaskRunner;
import cn.jiguang.core.network.connect.Connector;
import sdk.common.config.entity.ConnListener;

import java.util.Iterator;
import java.util.LinkedList;

public final class ConnManager implements Runnable {
    private final Connector connector;
    private final LinkedList<Policy> policies = new LinkedList();

    public ConnManager(Context context, ConnListener listener, long timeout) {
        this.connector = new Connector(context, listener, timeout);
        this.policies.add(new ConditionalPolicy(this.connector, true));
        this.policies.add(new CachePolicy(this.connector));
        this.policies.add(new FallbackPolicy(this.connector));
        this.policies.add(new PolicyWrapper(this.connector));
        this.policies.add(new SkipPolicy(this.connector));
        this.policies.add(new LastGoodPolicy(this.connector));
        this.policies.add(new SavedConnPolicy(this.connector));
        this.policies.add(new PortScanPolicy(this.connector));
        this.policies.add(new ConditionalPolicy(this.connector, false));
    }

    @Override
    public final void run() {
        this.connector.flush();
    }

    /**
     * A result of 0 or 2 stops the chain and is returned. Any other value, such as -1 or 1, or a
     * thrown Throwable moves on to the next policy. When all nine policies run without stopping,
     * the method returns -1.
     */
    public final int tryPolicies() {
        Iterator it = this.policies.iterator();
        while (it.hasNext()) {
            try {
                int execute = ((Policy) it.next()).execute();
                if (execute == 0) {
                    return 0;
                }
                if (execute == 2) {
                    return execute;
                }
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    public final void reportStatus() {
        try {
            // Any failure while scheduling is swallowed, so the caller never sees it.
            TaskRunner.execute(this, new int[0]);
        } catch (Throwable ignored) {
        }
    }
}
