/*
 * Contract shared by the level loggers: write one message under a tag.
 */
package app.logging;

/**
 * 打印日志
 */
public interface Logger {
    public void log(String tag, String msg);
}
