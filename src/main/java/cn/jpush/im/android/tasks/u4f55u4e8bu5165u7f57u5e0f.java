package cn.jpush.im.android.tasks;

/**
 * A JSON body that carries one count (去年花里逢君别).
 */
public class u4f55u4e8bu5165u7f57u5e0f {
    public Long 去年花里逢君别;
}
