package cn.jpush.im.android.tasks;

/**
 * A JSON body that carries one text (去年花里逢君别).
 */
public class u5cb1u5b97u592bu5982u4f55 {
    public String 去年花里逢君别;
}
