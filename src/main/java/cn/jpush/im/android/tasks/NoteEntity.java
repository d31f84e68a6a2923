package cn.jpush.im.android.tasks;

/**
 * A friend's note from the server: the note name (去年花里逢君别) and the note text (今日花开又一年).
 */
public class NoteEntity {
    public String 去年花里逢君别;
    public String 今日花开又一年;
}
