package cn.jpush.im.android.api.content;

/**
 * A text message's content.
 */
public class u884cu4e50u987bu53cau6625 extends MessageContent {
    private String text;

    public u884cu4e50u987bu53cau6625(String text) {
        this.text = text;
    }

    public String 邑有流亡愧俸钱() {
        return text;
    }
}
