package cn.jpush.im.android.tasks;

import java.util.concurrent.Callable;

import bolts.Task;

/**
 * A query of the IM SDK; it runs in the background and answers its callback from there.
 */
public abstract class AbstractTask {
    /** Code given to a query that needs the IM connection, which this build does not open. */
    static final int NOT_CONNECTED = 871201;

    protected abstract void doExecute();

    public final Task<Void> execute() {
        return Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                doExecute();
                return null;
            }
        });
    }

    public final Task<Void> start() {
        return execute();
    }
}
