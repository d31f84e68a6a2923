/*
 * Routes incoming chat messages and events from conversion, through optional media download, to
 * event posting and system notifications, all from one lazily created singleton. receiveMessage,
 * receiveEvent and receiveMessages convert raw input with MessageConverter and start downloadMedia
 * for image, voice and file content; otherwise they call dispatch. For media,
 * MediaDownloadCallback calls dispatch once the download completes. dispatch parks messages in
 * pendingQueue while ready is false, and start sets ready and drains the queue on a new thread
 * through handleMessage. handleMessage loads missing user or group info, posts an EventBus event
 * and may call showNotification. stop clears ready and the queue and cancels every notification,
 * so messages queue again until the next start.
 */
package app.data.cache.store;

import bolts.Task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.GroupBasicInfo;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.message.MessageItem;
import cn.jpush.im.android.message.LabeledMessage;
import cn.jpush.im.android.message.MessageSendInfo;
import cn.jpush.im.android.message.MessageHeader;
import cn.jpush.im.android.helpers.IMReceiver;
import cn.jpush.im.android.tasks.UserInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.AbstractTask;
import cn.jpush.im.android.conversation.GroupInfoImpl;
import cn.jpush.im.android.conversation.UserInfoRecord;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.cache.store.AppContext;
import app.data.cache.store.UserConfig;
import app.data.cache.store.util.Logger;
import app.data.cache.store.util.MessageConverter;
import app.chat.im.internal.util.download.MessageFileDownloader;
import app.data.cache.store.callback.impl.DownloadCompletionCallback;
import im.core.internal.common.data.ConversationManager;
import app.cache.conversation.ListLoadTask;
import app.data.cache.store.conversation.ConversationRepository;

public final class ConversationInfo {
    private static ConversationInfo instance = null;
    /**
     * Fifty-three strings built by the last static block. They are read throughout as log tags and
     * texts, system service and reflection names, and intent extra keys.
     */
    private static final String[] STRINGS;
    /**
     * Gate that dispatch checks under the pendingQueue lock. It is false until start runs, and
     * false again after stop.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Wall-clock millis of the last notification that kept its sound, vibrate and light flags.
     * showNotification measures its five-second quiet window from here.
     */
    private long lastNotifyTime = 0L;
    /**
     * Holds messages dispatched before start. dispatch and start synchronize on this object, and
     * the drain thread reads it.
     */
    private app.data.cache.store.message.PendingQueue pendingQueue = new app.data.cache.store.message.PendingQueue();
    /**
     * This field initializer reads STRINGS. That works because class initialization, static block
     * included, finishes before getInstance can construct an instance.
     */
    private NotificationManager notificationManager = (NotificationManager)AppContext.context.getSystemService(STRINGS[14]);
    /**
     * Supplies the icon used as both the small and the large notification icon.
     */
    private ApplicationInfo appInfo;

    /**
     * On Android O and later, creates a notification channel through reflection, with both id and
     * name set to STRINGS[15] and default importance, and registers it. Any reflection failure is
     * only printed, leaving no channel. showNotification later sets the same id on its builder.
     */
    private ConversationInfo() {
        String channelId;
        String channelName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = STRINGS[15];
            channelName = STRINGS[15];

            try {
                Class notificationChannelClass = Class.forName(STRINGS[13]);
                Constructor notificationChannelConstructor = notificationChannelClass.getConstructor(new Class[]{String.class, CharSequence.class, Integer.TYPE});
                Object notificationChannel = notificationChannelConstructor.newInstance(new Object[]{channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT});
                Method method = this.notificationManager.getClass().getMethod(STRINGS[12], new Class[]{notificationChannelClass});
                method.invoke(this.notificationManager, new Object[]{notificationChannel});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        this.appInfo = AppContext.context.getApplicationInfo();
    }

    /*
     * The IM session, as the login sets it: the server's time then (startTime) and this device's
     * (lastSyncTime), the session id, and whether the SDK is open to the app.
     */
    private static long startTime;
    private static long lastSyncTime;
    private static long sessionId;
    private static boolean open;

    public static sdk.common.config.ConfigHolder getConfig() {
        return sdk.common.config.ConfigHolder.instance;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }

    public static long getSessionId() {
        return sessionId;
    }

    public static boolean isOpen() {
        return open;
    }

    /**
     * Locking on the class object lets only one instance ever be created. The first call runs the
     * constructor, which registers the channel.
     */
    public static ConversationInfo getInstance() {
        synchronized(ConversationInfo.class) {
            if(instance == null) {
                instance = new ConversationInfo();
            }

            return instance;
        }
    }

    /**
     * Builds and posts at most one system notification per conversation. The id is the hash of
     * target id plus app key, so a newer message replaces the shown one for the same conversation,
     * and cancelNotification uses the same key.
     */
    private void showNotification(InternalMessage message) {
        // Global suppression returns after a debug log, before any user setting is read.
        if(AppContext.suppressNotification) {
            Logger.d(STRINGS[2], STRINGS[35]);
        } else {
            int notiDisabled = 0;
            if(1 == UserConfig.getGlobalNoDisturb()) {
                notiDisabled = 1;
            }

            int targetNoDisturb = 0;
            String targetKey;
            ConversationType targetType = message.getTargetType();
            if(ConversationType.single == targetType) {
                // For single chats the key joins target id and app key, so it can match
                // activeConversationKey. Group keys use the id alone.
                targetNoDisturb = 1 == ((UserInfo) message.getTargetInfo()).getNoDisturb() ? 1 : 0;
                targetKey = (message.getTargetID() + message.getTargetAppKey());
            } else {
                targetNoDisturb = 1 == ((GroupInfo) message.getTargetInfo()).getNoDisturb() ? 1 : 0;
                targetKey = (message.getTargetID());
            }

            // With no g() the message counts as notifiable; otherwise 闻道欲来相问讯() decides.
            boolean send_init = message.g() != null?message.g().闻道欲来相问讯():true;
            // A message for the conversation currently open in the app gets no notification.
            boolean m_i_send = targetKey.equals(AppContext.activeConversationKey);
            // The top bit of the notification flag blocks everything. The low bits, read further
            // down, choose sound, vibrate and lights.
            boolean sound_disabled = (UserConfig.getNotificationFlag() & 0x80000000) != 0;
            boolean is_custom_content = message.getContentType() == ContentType.custom;
            boolean is_at_content = message.g() != null && message.g().春愁黯黯独成眠();
            boolean force_not_show_notifaction;
            // True here means the notification is shown. That needs no global or per-target
            // no-disturb, g() allowing it, the conversation not open, and the top flag bit clear.
            // Custom content also needs 春愁黯黯独成眠() to be true.
            if(notiDisabled==0 && targetNoDisturb==0 && send_init && !m_i_send && !sound_disabled && (!is_custom_content || is_at_content)) {
                force_not_show_notifaction = true;
            } else {
                force_not_show_notifaction = false;
            }

            if(force_not_show_notifaction) {
                long notiCurrentTime = System.currentTimeMillis();
                int notiSwitch = UserConfig.getNotificationFlag();
                boolean isLoop = false;
                // Math.abs makes a clock moved backwards count too. For example, alerts at 10000
                // and 13000 ms differ by 3000, which is under 5000, so the second gets notiSwitch
                // 0 and shows silently. lastNotifyTime stays at 10000, so a burst keeps measuring
                // from its first audible alert.
                if(Math.abs(notiCurrentTime - this.lastNotifyTime) < 5000L) {
                    isLoop = true;
                }

                if(!isLoop) {
                    this.lastNotifyTime = notiCurrentTime;
                } else {
                    notiSwitch = 0;
                }

                InternalConversation c = ConversationManager.getInstance().getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
                Notification off = null;
                // Without a conversation, off stays null and nothing is posted.
                if(c == null) {
                    Logger.w(STRINGS[2], STRINGS[23]);
                } else {
                    int unReadMsgCnt = c.getUnReadMsgCnt();
                    UserInfoRecord fromUserInfo = (UserInfoRecord) message.getFromUser();
                    String fromName = message.getFromName();
                    // When fromName is empty or d() is not 1, a note name on the sender's record
                    // wins. If the name is still empty, it falls back to 今日花开又一年(false) from the
                    // record, or else to the sender id.
                    if(TextUtils.isEmpty(fromName) || message.d().intValue() != 1) {
                        if(fromUserInfo != null && !TextUtils.isEmpty(fromUserInfo.getNotename())) {
                            fromName = fromUserInfo.getNotename();
                        } else if(TextUtils.isEmpty(fromName)) {
                            if(fromUserInfo != null) {
                                fromName = fromUserInfo.今日花开又一年(false);
                            } else {
                                fromName = message.getFromID();
                            }
                        }
                    }

                    String unreadCnt = "";
                    // The unread suffix is added only when more than one message is unread,
                    // formatted from STRINGS[36] with Locale.CHINA. For example, 3 unread gives
                    // the pattern filled with 3, while 1 unread adds nothing.
                    if(unReadMsgCnt > 1) {
                        unreadCnt = String.format(Locale.CHINA, STRINGS[36], new Object[]{Integer.valueOf(unReadMsgCnt)});
                    }

                    String title;
                    String contentData;
                    String tickerText;
                    // A group title falls back from the group name to the conversation title to
                    // STRINGS[32]. Single chats use the sender name.
                    if(ConversationType.group == c.getType()) {
                        GroupBasicInfo title1 = (GroupInfoImpl)c.getTargetInfo();
                        if(title1 != null && !TextUtils.isEmpty(title1.getGroupName())) {
                            title = title1.getGroupName();
                        } else if(!TextUtils.isEmpty(c.getTitle())) {
                            title = c.getTitle();
                        } else {
                            title = STRINGS[32];
                        }
                    } else {
                        title = fromName;
                    }

                    title = title + unreadCnt;
                    if(ContentType.prompt == message.getContentType()) {
                        contentData = ((PromptContent)message.getContent()).getPromptText();
                        tickerText = contentData;
                    } else if(message.g() != null && message.g().春愁黯黯独成眠()) {
                        title = message.g().世事茫茫难自料();
                        String at;
                        if(!message.isAtMe() && !message.isAtAll()) {
                            at = "";
                        } else {
                            at = "" + message.g().去年花里逢君别();
                        }

                        Logger.d(STRINGS[2], STRINGS[38] + message.isAtMe() + STRINGS[26] + message.isAtAll() + STRINGS[33] + message.g().去年花里逢君别());
                        at = at + message.g().今日花开又一年();
                        contentData = at;
                        tickerText = at;
                        Logger.d(STRINGS[2], STRINGS[30] + at);
                    } else {
                        String atMessage = "";
                        if(message.isAtMe()) {
                            atMessage = STRINGS[21];
                        }

                        // @all is checked second, so a message that is both @me and @all gets the
                        // @all prefix.
                        if(message.isAtAll()) {
                            atMessage = STRINGS[19];
                        }

                        atMessage = atMessage + fromName + "";
                        // Media types show fixed texts from STRINGS instead of the content. Text
                        // messages use the text itself for both body and ticker.
                        switch(message.getContentType()) {
                        case image:
                            contentData = atMessage + STRINGS[28];
                            tickerText = atMessage + STRINGS[42];
                            break;
                        case voice:
                            contentData = atMessage + STRINGS[29];
                            tickerText = atMessage + STRINGS[27];
                            break;
                        case video:
                            contentData = atMessage + STRINGS[31];
                            tickerText = atMessage + STRINGS[25];
                            break;
                        case file:
                            contentData = atMessage + STRINGS[44];
                            tickerText = atMessage + STRINGS[18];
                            break;
                        case location:
                            contentData = atMessage + STRINGS[45];
                            tickerText = atMessage + STRINGS[39];
                            break;
                        case text:
                            contentData = atMessage + ((TextContent)message.getContent()).getText();
                            tickerText = contentData;
                            break;
                        default:
                            contentData = atMessage + STRINGS[34];
                            tickerText = atMessage + STRINGS[24];
                        }
                    }

                    // Tapping sends a broadcast to IMReceiver carrying the target id, app key,
                    // conversation type and server message id. With the conversation hash as
                    // request code and FLAG_UPDATE_CURRENT, a newer message's extras replace the
                    // older ones.
                    Intent innerViewId = new Intent(AppContext.context, IMReceiver.class);
                    innerViewId.addCategory(AppContext.context.getPackageName());
                    innerViewId.putExtra(STRINGS[37], STRINGS[41]);
                    innerViewId.putExtra(STRINGS[43], message.getTargetID());
                    innerViewId.putExtra(STRINGS[22], message.getTargetAppKey());
                    innerViewId.putExtra(STRINGS[40], c.getType().toString());
                    innerViewId.putExtra(STRINGS[20], message.getServerMessageId());
                    PendingIntent pi = PendingIntent.getBroadcast(AppContext.context, (message.getTargetID() + message.getTargetAppKey()).hashCode(), innerViewId, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Before Honeycomb, the legacy Notification fields are set directly; later
                    // versions use Notification.Builder.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        off = new Notification();
                        off.setLatestEventInfo(AppContext.context, title, contentData, pi);
                        off.icon = this.appInfo.icon;
                        off.when = System.currentTimeMillis();
                        off.tickerText = tickerText;
                        off.flags = Notification.FLAG_AUTO_CANCEL;
                    } else {
                        Notification.Builder notiBuilder = (new Notification.Builder(AppContext.context)).setContentTitle(title).setContentText(contentData).setTicker(tickerText).setSmallIcon(this.appInfo.icon).setLargeIcon(BitmapFactory.decodeResource(AppContext.context.getResources(), this.appInfo.icon)).setAutoCancel(true).setContentIntent(pi);
                        String CHANNEL_ID = STRINGS[15];
                        // The builder method named by STRINGS[46] is invoked with the same channel
                        // id the constructor registered. A reflection failure is only printed.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                Method notiBuilder1 = notiBuilder.getClass().getMethod(STRINGS[46], new Class[]{String.class});
                                notiBuilder1.invoke(notiBuilder, new Object[]{CHANNEL_ID});
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }

                        // getNotification is used before Jelly Bean and build from then on.
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            off = notiBuilder.getNotification();
                        } else {
                            off = notiBuilder.build();
                        }
                    }

                    // Bit 1 adds sound, bit 2 vibration and bit 4 lights, so a flag of 5 gives
                    // sound and lights. Inside the quiet window notiSwitch is 0, and none apply.
                    if((notiSwitch & 1) != 0) {
                        off.defaults |= Notification.DEFAULT_SOUND;
                    }

                    if((notiSwitch & 2) != 0) {
                        off.defaults |= Notification.DEFAULT_VIBRATE;
                    }

                    if((notiSwitch & 4) != 0) {
                        off.flags |= Notification.FLAG_SHOW_LIGHTS;
                        off.defaults |= Notification.DEFAULT_LIGHTS;
                    }
                }

                // Nothing is posted while the current uid is 0.
                if(off != null && UserConfig.getCurrentUid() != 0L) {
                    this.notificationManager.notify((message.getTargetID() + message.getTargetAppKey()).hashCode(), off);
                }
            }

        }
    }

    /**
     * Last step for every message. It starts tasks for missing target data, then optionally posts
     * the event and notifies. A message whose conversation is not found is only logged.
     */
    private void handleMessage(InternalMessage message, boolean shouldNotify, boolean shouldPost) {
        if(message == null) {
            Logger.e(STRINGS[2], STRINGS[11]);
        } else {
            InternalConversation conversation = ConversationManager.getInstance().getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            if(conversation != null) {
                Object task = null;
                GroupInfoImpl groupInfo;
                long groupId;
                switch(conversation.getType()) {
                case group:
                    try {
                        // A group target id that is not a number drops the whole message: no event
                        // and no notification.
                        groupId = Long.parseLong(conversation.getTargetId());
                    } catch (NumberFormatException e) {
                        Logger.ee(STRINGS[2], STRINGS[10]);
                        return;
                    }

                    groupInfo = ListLoadTask.getInstance().getGroupInfo(groupId);
                    // With no cached group info, the group info is fetched. With cached info but
                    // an empty member list, only the members are fetched.
                    if(groupInfo == null) {
                        task = new GetGroupInfoTask(groupId, null, false, false, false);
                        ((AbstractTask)task).execute();
                    } else if(groupInfo.getMemberIds().isEmpty()) {
                        task = new GetGroupMembersTask(groupId, false, true);
                        ((AbstractTask)task).execute();
                    }
                    break;
                case single:
                    // A single chat whose user record is missing for this app key and id starts a
                    // UserInfoTask for it.
                    if(ConversationRepository.getInstance().getOrLoadUserByName(conversation.getTargetAppKey(), conversation.getTargetId()) == null) {
                        task = new UserInfoTask(conversation.getTargetId(), conversation.getTargetAppKey(), null, false, false, true);
                        ((AbstractTask)task).execute();
                    }
                }

                if(shouldPost) {
                    UserInfo fromUser = message.getFromUser();
                    // Sender info is refreshed when the message carries a newer mTime than the
                    // cached user.
                    if(fromUser != null && message.getSenderUserInfoMTime() > fromUser.getmTime()) {
                        Logger.d(STRINGS[2], STRINGS[8]);
                        task = new UserInfoTask(fromUser.getUserID(), null, true, false, false);
                        ((AbstractTask)task).execute();
                    }

                    // The server id and create time are recorded on the conversation before the
                    // event goes out.
                    conversation.addMessageId(message.getServerMessageId().longValue(), message.getCreateTime());
                    postEvent(0, STRINGS[9], message);
                }

                // Only received messages can notify; sent ones never do.
                if(shouldNotify && message.getDirect() == MessageDirect.receive) {
                    this.showNotification(message);
                }
            } else {
                Logger.d(STRINGS[2], STRINGS[7]);
            }

        }
    }

    /**
     * Converts one raw message. When the initialization check fails, it returns null without
     * converting. Media messages go through downloadMedia and reach dispatch from the callback;
     * all others go straight to dispatch. The returned message may still lack its local media
     * path.
     */
    private InternalMessage receiveMessage(MessageSendInfo rawMessage, boolean shouldNotify, int flag) {
        if(!app.chat.sdk.core.util.NewsActionHandler.isInitialized(STRINGS[0])) {
            Logger.i(STRINGS[2], STRINGS[6]);
            return null;
        } else {
            LabeledMessage messageBody = rawMessage.getContent();
            Logger.d(STRINGS[2], STRINGS[5] + messageBody.getLabel().toStringUtf8());
            Logger.d(STRINGS[2], STRINGS[4] + rawMessage.getExtra().getFlagTwo() + STRINGS[3] + rawMessage.getExtra().getFlagOne() + STRINGS[1] + rawMessage.getExtra().getFlagFour());
            InternalMessage message = (InternalMessage) MessageConverter.fromMessageInfo(rawMessage, flag);
            if(!downloadMedia(message, shouldNotify, true, false)) {
                this.dispatch(message, shouldNotify, true);
            }

            return message;
        }
    }

    /**
     * After this, dispatch queues again until start is called.
     */
    public void stop() {
        this.notificationManager.cancelAll();
        this.ready.set(false);
        this.pendingQueue.clear();
    }

    /**
     * Runs receiveEvent on the Bolts background pool with notify false, post true and flag 0. The
     * result is discarded.
     */
    public void receiveEventAsync(MessageItem event) {
        final MessageItem param = event;
        Task.callInBackground(new Callable<Object>() {
            public Object call() {
                ConversationInfo.this.receiveEvent(param, false, true, 0);
                return null;
            }
        });
    }

    /**
     * Goes straight to showNotification, with all of its checks, skipping handleMessage.
     */
    public void notifyMessage(InternalMessage message) {
        if(message != null) {
            showNotification(message);
        }
    }

    /**
     * Uses the same hash key as showNotification. A null id or key does nothing.
     */
    public void cancelNotification(String targetId, String appKey) {
        if(targetId != null && appKey != null) {
            this.notificationManager.cancel((targetId + appKey).hashCode());
        }

    }


    /**
     * Chatroom messages go out as a ChatRoomMessageEvent holding a one-element list. All others, a
     * null message included, go out as a MessageEvent on the default EventBus.
     */
    public static void postEvent(int code, String desc, Message message) {
        cn.jpush.im.android.api.event.BaseEvent event;
        if(message != null && message.getTargetType() == ConversationType.chatroom) {
            event = new cn.jpush.im.android.api.event.ChatRoomMessageEvent(code, desc, Collections.singletonList(message));
        } else {
            event = new cn.jpush.im.android.api.event.MessageEvent(code, desc, message);
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * The check and the add share the queue lock with start's flag change. So a message is either
     * queued before ready flips, and drained, or handled after it. Handled messages run on the
     * calling thread, possibly alongside the drain thread.
     */
    private void dispatch(InternalMessage message, boolean shouldNotify, boolean shouldPost) {
        synchronized(this.pendingQueue) {
            if(!this.ready.get()) {
                Logger.d(STRINGS[2], STRINGS[50] + this.pendingQueue.count);
                this.pendingQueue.add(new ConversationInfo.PendingMessage(message, shouldNotify, shouldPost));
                return;
            }
        }
        Logger.d(STRINGS[2], STRINGS[51]);
        this.handleMessage(message, shouldNotify, shouldPost);

    }

    /**
     * Returns true when a download was started for image, voice or file content; the callback then
     * dispatches later. Other content returns false, and the caller must dispatch itself. flag
     * reaches the downloader only for image and voice.
     */
    private boolean downloadMedia(InternalMessage message, boolean shouldNotify, boolean shouldPost, boolean flag) {
        MessageFileDownloader downloader = new MessageFileDownloader();
        MediaDownloadCallback callback = new MediaDownloadCallback(message, shouldNotify, shouldPost);
        boolean handled = false;
        if(message.getContent() instanceof ImageContent) {
            ImageContent content = (ImageContent)message.getContent();
            downloader.download(message, content.getWidth(), content.getHeight(), content.getMediaID(), callback, flag);
            handled = true;
        } else if(message.getContent() instanceof VoiceContent) {
            downloader.download(message, ((VoiceContent)message.getContent()).getMediaID(), callback, flag);
            handled = true;
        } else if(message.getContent() instanceof cn.jpush.im.android.api.content.FileContent) {
            ((cn.jpush.im.android.api.content.FileContent)message.getContent()).downloadFile(message, callback);
            handled = true;
        }

        return handled;
    }

    /**
     * Batch path. Media downloads never post events (shouldPost false), and at most the batch's
     * last position triggers a notification. Returns null when the initialization check fails or
     * conversion yields nothing.
     */
    public Collection<InternalMessage> receiveMessages(long id, List<MessageSendInfo> rawMessages, Map<Long, MessageHeader> headers, Collection<Long> ids, Collection<Long> extraIds) {
        if(!app.chat.sdk.core.util.NewsActionHandler.isInitialized(STRINGS[17])) {
            Logger.i(STRINGS[2], STRINGS[16]);
            return null;
        } else {
            List<InternalMessage> messages = MessageConverter.buildMessages(id, rawMessages, headers, ids, extraIds);
            if(messages == null) {
                return null;
            } else {
                Object[] array = messages.toArray();
                // A non-empty ids collection turns on notification for the end of the batch.
                boolean hasIds = !ids.isEmpty();
                InternalMessage lastToNotify = null;
                boolean isLast = false;
                int count = array.length;

                for(int i = 0; i < count; ++i) {
                    InternalMessage item = (InternalMessage)array[i];
                    // Tracks the latest message so far that has no g() or passes 闻道欲来相问讯(). It is
                    // the one notified when the last item needs no download.
                    if(item.g() == null || item.g().闻道欲来相问讯()) {
                        lastToNotify = item;
                    }

                    // only the last 20 messages get their media downloaded
                    boolean download = !(count > 20 && count - 20 > i);
                    // With 25 messages, 25 - 20 = 5 exceeds i for i from 0 to 4, so only indexes 5
                    // to 24 qualify. The content must also return true from 世事茫茫难自料().
                    if(download && !item.getContent().世事茫茫难自料()) {
                        download = false;
                    }

                    boolean atEnd = count - 1 == i;

                    if(atEnd) {
                        isLast=true;
                    } else {
                        isLast=false;
                    }
                    // A downloaded message is dispatched by its callback, and only the last one
                    // may notify. When the last item needs no download, lastToNotify is dispatched
                    // instead; it can be an earlier message, or null, which handleMessage only
                    // logs.
                    if(download) {
                        this.downloadMedia(item, hasIds && atEnd, false, true);
                    } else if(hasIds && isLast) {
                        dispatch(lastToNotify, true, false);
                    }
                }

                return messages;
            }
        }
    }

    /**
     * Like receiveEventAsync but with notify true, and cntQuest is passed as the conversion flag.
     */
    public void receiveMessageAsync(final MessageSendInfo param, final int cntQuest) {
        Task.callInBackground(new Callable<Object>() {
            public Object call() {
                ConversationInfo.this.receiveMessage(param, true, cntQuest);
                return null;
            }
        });
    }

    /**
     * Sets ready under the queue lock, then drains anything queued on a new thread. From then on,
     * dispatch bypasses the queue.
     */
    public void start() {
        synchronized(this.pendingQueue) {
            this.ready.set(true);
        }
        // ready was just set, so this is true unless stop ran in between.
        if(this.ready.get()) {
            Logger.d(STRINGS[2], STRINGS[52] + this.pendingQueue.count);
            (new Thread(new Runnable() {
                // Two strings for the drain thread's log tag and text.
                private static final String[] STRINGS;

                static {
                    String[] values = new String[2];
                    String encoded = "";
                    int state = -1;
                    int index = 0;
                    outer:
                    while(true) {
                        char[] chars = encoded.toCharArray();
                        int length = chars.length;
                        int pos = 0;
                        boolean decode = length <= 1;

                        while(true) {
                            if(decode) {
                                int keyPos = pos;
                                while(true) {
                                    char ch = chars[pos];
                                    int mod = keyPos % 5;
                                    chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 26 : 20 : 116 : 89 : 76));
                                    ++keyPos;
                                    if(length != 0) {
                                        break;
                                    }

                                    pos = length;
                                }
                                pos = keyPos;
                                decode = false;
                                continue;
                            }
                            if(length <= pos) {
                                String decoded = (new String(chars)).intern();
                                if(state != 0) {
                                    values[index] = decoded;
                                    encoded = "";
                                    state = 0;
                                    index = 1;
                                    break;
                                }
                                values[index] = decoded;
                                STRINGS = values;
                                break outer;
                            }
                            decode = true;
                        }
                    }
                }

                public void run() {
                    // Loops until the queue is empty. Each taken item runs handleMessage with the
                    // flags saved at dispatch, in the order take returns them.
                    while(ConversationInfo.this.pendingQueue.hasItems()) {
                        Logger.d(STRINGS[1], STRINGS[0] + ConversationInfo.this.pendingQueue.count);
                        PendingMessage pending = (PendingMessage)ConversationInfo.this.pendingQueue.take();
                        ConversationInfo.this.handleMessage(pending.message, pending.shouldNotify, pending.shouldPost);
                    }

                }
            })).start();
        }

    }

    /**
     * Same flow as receiveMessage, but for an event item, and the caller chooses shouldPost.
     */
    public InternalMessage receiveEvent(MessageItem event, boolean shouldNotify, boolean shouldPost, int flag) {
        if(!app.chat.sdk.core.util.NewsActionHandler.isInitialized(STRINGS[49])) {
            Logger.i(STRINGS[2], STRINGS[47]);
            return null;
        } else {
            String eventInfo = event.getExtra().toStringUtf8();
            Logger.d(STRINGS[2], STRINGS[48] + eventInfo);
            InternalMessage message = (InternalMessage) MessageConverter.fromMessageItem(event, flag);
            if(!downloadMedia(message, shouldNotify, shouldPost, false)) {
                this.dispatch(message, shouldNotify, shouldPost);
            }

            return message;
        }
    }

    /**
     * Keeps the flags with the message so the drain thread replays it exactly as dispatch received
     * it.
     */
    private final class PendingMessage {
        public InternalMessage message;
        boolean shouldNotify;
        boolean shouldPost;

        public PendingMessage(InternalMessage message, boolean shouldNotify, boolean shouldPost) {
            this.message = message;
            this.shouldNotify = shouldNotify;
            this.shouldPost = shouldPost;
        }
    }

    /**
     * On download completion it records the local path and status, then dispatches with the saved
     * flags. A media message therefore reaches handleMessage only after its download ends.
     */
    private final class MediaDownloadCallback extends DownloadCompletionCallback {
        /**
         * Two strings for the missing-conversation warning.
         */
        private static final String[] STRINGS;
        private boolean shouldNotify = true;
        private boolean shouldPost = true;
        private InternalMessage message;

        static {
            String[] values = new String[2];
            String encoded = "";
            int state = -1;
            int index = 0;
            outer:
            while(true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                boolean decode = length <= 1;

                while(true) {
                    if(decode) {
                        int keyPos = pos;
                        while(true) {
                            char ch = chars[pos];
                            int mod = keyPos % 5;
                            chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 103 : 44 : 93 : 86 : 36));
                            ++keyPos;
                            if(length != 0) {
                                break;
                            }

                            pos = length;
                        }
                        pos = keyPos;
                        decode = false;
                        continue;
                    }
                    if(length <= pos) {
                        String decoded = (new String(chars)).intern();
                        if(state != 0) {
                            values[index] = decoded;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                        }
                        values[index] = decoded;
                        STRINGS = values;
                        break outer;
                    }
                    decode = true;
                }
            }
        }

        MediaDownloadCallback(InternalMessage msg, boolean param, boolean var4) {
            super(false);
            this.message = msg;
            this.shouldNotify = param;
            this.shouldPost = var4;
        }

        @Override
        public void handle(int errCode, String desc, File resultFile) {
            String targetId = this.message.getTargetID();
            ConversationType targetType = this.message.getTargetType();
            InternalConversation conv = ConversationManager.getInstance().getConversation(targetType, targetId, this.message.getTargetAppKey());
            // If the conversation is gone by now, the message is dropped and never dispatched.
            if(conv == null) {
                Logger.w(STRINGS[1], STRINGS[0]);
            } else {
                // File content skips the path and status updates and goes straight to dispatch.
                if(!(this.message.getContent() instanceof cn.jpush.im.android.api.content.FileContent)) {
                    MessageStatus msg_status = MessageStatus.receive_success;
                    // On code 0, image and voice content get the downloaded file's absolute path,
                    // then conv.a receives the message and its content. Any other code marks the
                    // status receive_fail.
                    if (errCode == 0) {
                        switch(this.message.getContentType()) {
                        case image:
                            ((ImageContent) this.message.getContent()).setLocalPath(resultFile.getAbsolutePath());
                            break;
                        case voice:
                            ((VoiceContent) this.message.getContent()).setLocalPath(resultFile.getAbsolutePath());
                        }

                        conv.a(this.message, this.message.getContent());
                    } else {
                        msg_status = MessageStatus.receive_fail;
                    }

                    // Status is written only for received messages.
                    if(MessageDirect.receive == this.message.getDirect()) {
                        conv.updateStatus(this.message, msg_status);
                    }
                }

                // Dispatch runs on failure too, so a failed download still reaches handleMessage.
                ConversationInfo.this.dispatch(this.message, this.shouldNotify, this.shouldPost);
            }
        }
    }

    static {
        // Fills fifty-three entries. state steps from -1 to 51 while index moves from 0 to 52, and
        // the array is published only after the last store.
        String[] values = new String[53];
        String encoded = "";
        int state = -1;
        int index = 0;

        outer:
        while(true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean decode = length <= 1;

            while(true) {
                if(decode) {
                    int keyPos = pos;

                    while(true) {
                        char ch = chars[pos];
                        int mod = keyPos % 5;
                        chars[pos] = (char)(ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 67 : 107 : 45 : 72 : 40));
                        ++keyPos;
                        if(length != 0) {
                            break;
                        }

                        pos = length;
                    }
                    pos = keyPos;
                    decode = false;
                    continue;
                }
                if(length <= pos) {
                    String decoded = (new String(chars)).intern();
                    switch(state) {
                    case 0:
                        values[index] = decoded;
                        encoded = "";
                        state = 1;
                        index = 2;
                        break;
                    case 1:
                        values[index] = decoded;
                        encoded = "";
                        state = 2;
                        index = 3;
                        break;
                    case 2:
                        values[index] = decoded;
                        encoded = "";
                        state = 3;
                        index = 4;
                        break;
                    case 3:
                        values[index] = decoded;
                        encoded = "";
                        state = 4;
                        index = 5;
                        break;
                    case 4:
                        values[index] = decoded;
                        encoded = "";
                        state = 5;
                        index = 6;
                        break;
                    case 5:
                        values[index] = decoded;
                        encoded = "";
                        state = 6;
                        index = 7;
                        break;
                    case 6:
                        values[index] = decoded;
                        encoded = "";
                        state = 7;
                        index = 8;
                        break;
                    case 7:
                        values[index] = decoded;
                        encoded = "";
                        state = 8;
                        index = 9;
                        break;
                    case 8:
                        values[index] = decoded;
                        encoded = "";
                        state = 9;
                        index = 10;
                        break;
                    case 9:
                        values[index] = decoded;
                        encoded = "";
                        state = 10;
                        index = 11;
                        break;
                    case 10:
                        values[index] = decoded;
                        encoded = "";
                        state = 11;
                        index = 12;
                        break;
                    case 11:
                        values[index] = decoded;
                        encoded = "";
                        state = 12;
                        index = 13;
                        break;
                    case 12:
                        values[index] = decoded;
                        encoded = "";
                        state = 13;
                        index = 14;
                        break;
                    case 13:
                        values[index] = decoded;
                        encoded = "";
                        state = 14;
                        index = 15;
                        break;
                    case 14:
                        values[index] = decoded;
                        encoded = "";
                        state = 15;
                        index = 16;
                        break;
                    case 15:
                        values[index] = decoded;
                        encoded = "";
                        state = 16;
                        index = 17;
                        break;
                    case 16:
                        values[index] = decoded;
                        encoded = "";
                        state = 17;
                        index = 18;
                        break;
                    case 17:
                        values[index] = decoded;
                        encoded = "";
                        state = 18;
                        index = 19;
                        break;
                    case 18:
                        values[index] = decoded;
                        encoded = "";
                        state = 19;
                        index = 20;
                        break;
                    case 19:
                        values[index] = decoded;
                        encoded = "";
                        state = 20;
                        index = 21;
                        break;
                    case 20:
                        values[index] = decoded;
                        encoded = "";
                        state = 21;
                        index = 22;
                        break;
                    case 21:
                        values[index] = decoded;
                        encoded = "";
                        state = 22;
                        index = 23;
                        break;
                    case 22:
                        values[index] = decoded;
                        encoded = "";
                        state = 23;
                        index = 24;
                        break;
                    case 23:
                        values[index] = decoded;
                        encoded = "";
                        state = 24;
                        index = 25;
                        break;
                    case 24:
                        values[index] = decoded;
                        encoded = "";
                        state = 25;
                        index = 26;
                        break;
                    case 25:
                        values[index] = decoded;
                        encoded = "";
                        state = 26;
                        index = 27;
                        break;
                    case 26:
                        values[index] = decoded;
                        encoded = "";
                        state = 27;
                        index = 28;
                        break;
                    case 27:
                        values[index] = decoded;
                        encoded = "";
                        state = 28;
                        index = 29;
                        break;
                    case 28:
                        values[index] = decoded;
                        encoded = "";
                        state = 29;
                        index = 30;
                        break;
                    case 29:
                        values[index] = decoded;
                        encoded = "";
                        state = 30;
                        index = 31;
                        break;
                    case 30:
                        values[index] = decoded;
                        encoded = "";
                        state = 31;
                        index = 32;
                        break;
                    case 31:
                        values[index] = decoded;
                        encoded = "";
                        state = 32;
                        index = 33;
                        break;
                    case 32:
                        values[index] = decoded;
                        encoded = "";
                        state = 33;
                        index = 34;
                        break;
                    case 33:
                        values[index] = decoded;
                        encoded = "";
                        state = 34;
                        index = 35;
                        break;
                    case 34:
                        values[index] = decoded;
                        encoded = "";
                        state = 35;
                        index = 36;
                        break;
                    case 35:
                        values[index] = decoded;
                        encoded = "";
                        state = 36;
                        index = 37;
                        break;
                    case 36:
                        values[index] = decoded;
                        encoded = "";
                        state = 37;
                        index = 38;
                        break;
                    case 37:
                        values[index] = decoded;
                        encoded = "";
                        state = 38;
                        index = 39;
                        break;
                    case 38:
                        values[index] = decoded;
                        encoded = "";
                        state = 39;
                        index = 40;
                        break;
                    case 39:
                        values[index] = decoded;
                        encoded = "";
                        state = 40;
                        index = 41;
                        break;
                    case 40:
                        values[index] = decoded;
                        encoded = "";
                        state = 41;
                        index = 42;
                        break;
                    case 41:
                        values[index] = decoded;
                        encoded = "";
                        state = 42;
                        index = 43;
                        break;
                    case 42:
                        values[index] = decoded;
                        encoded = "";
                        state = 43;
                        index = 44;
                        break;
                    case 43:
                        values[index] = decoded;
                        encoded = "";
                        state = 44;
                        index = 45;
                        break;
                    case 44:
                        values[index] = decoded;
                        encoded = "";
                        state = 45;
                        index = 46;
                        break;
                    case 45:
                        values[index] = decoded;
                        encoded = "";
                        state = 46;
                        index = 47;
                        break;
                    case 46:
                        values[index] = decoded;
                        encoded = "";
                        state = 47;
                        index = 48;
                        break;
                    case 47:
                        values[index] = decoded;
                        encoded = "";
                        state = 48;
                        index = 49;
                        break;
                    case 48:
                        values[index] = decoded;
                        encoded = "";
                        state = 49;
                        index = 50;
                        break;
                    case 49:
                        values[index] = decoded;
                        encoded = "";
                        state = 50;
                        index = 51;
                        break;
                    case 50:
                        values[index] = decoded;
                        encoded = "";
                        state = 51;
                        index = 52;
                        break;
                    case 51:
                        values[index] = decoded;
                        STRINGS = values;
                        break outer;
                    default:
                        values[index] = decoded;
                        encoded = "";
                        state = 0;
                        index = 1;
                        break;
                    }
                    break;
                }

                decode = true;
            }
        }
    }
}
