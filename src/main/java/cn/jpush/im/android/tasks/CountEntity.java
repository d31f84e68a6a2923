package cn.jpush.im.android.tasks;

/**
 * A JSON body that carries one count (去年花里逢君别).
 */
public class CountEntity {
    public Long 去年花里逢君别;
}
