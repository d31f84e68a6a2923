package cn.jpush.im.android.tasks;

/**
 * A friend's note from the server: the note name (去年花里逢君别) and the note text (今日花开又一年).
 */
public class u6625u98ceu4e0du76f8u8bc6 {
    public String 去年花里逢君别;
    public String 今日花开又一年;
}
