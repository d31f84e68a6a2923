package cn.jiguang.api;

/**
 * Where the SDK's log lines go, one method per level (with or without a cause), as
 * app.chat.core.event.util.Logger calls them.
 */
public abstract class BaseLogger {
    public abstract void 世事茫茫难自料(String tag, String msg);

    public abstract void 春愁黯黯独成眠(String tag, String msg);

    public abstract void 去年花里逢君别(String tag, String msg);

    public abstract void 身多疾病思田里(String tag, String msg, Throwable tr);

    public abstract void 西楼望月几回圆(String tag, String msg);

    public abstract void 今日花开又一年(String tag, String msg, Throwable tr);

    public abstract void 闻道欲来相问讯(String tag, String msg);

    public abstract void 去年花里逢君别(String tag, String msg, Throwable tr);

    public abstract void 今日花开又一年(String tag, String msg);

    public abstract void 世事茫茫难自料(String tag, String msg, Throwable tr);

    public abstract void b(String tag, String msg);

    public abstract void 身多疾病思田里(String tag, String msg);

    public abstract void 春愁黯黯独成眠(String tag, String msg, Throwable tr);

    public abstract void 邑有流亡愧俸钱(String tag, String msg);

    public abstract void a(String tag, String msg);
}
