package cn.jpush.im.android.api.enums;

/**
 * The kind of a message's content; stored by its name.
 */
public enum ContentType {
    text, image, voice, video, file, location, custom, eventNotification, prompt, unknown
}
