package cn.jpush.im.android.tasks;

/**
 * JSON bodies the server sends in event messages.
 */
public final class JsonModels {

    /**
     * The body of an update event.
     */
    public static final class UpdateEntity {
    }
}
