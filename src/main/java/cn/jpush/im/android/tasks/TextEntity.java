package cn.jpush.im.android.tasks;

/**
 * A JSON body that carries one text (去年花里逢君别).
 */
public class TextEntity {
    public String 去年花里逢君别;
}
