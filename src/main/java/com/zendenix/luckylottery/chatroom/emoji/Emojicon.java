package com.zendenix.luckylottery.chatroom.emoji;

import java.io.Serializable;

/** One emoji of the chat room's emoji panel: the text that is inserted when it is picked. */
public class Emojicon implements Serializable {
    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** An emoji above U+FFFF (a surrogate pair). */
    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** An emoji of the Basic Multilingual Plane. */
    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
