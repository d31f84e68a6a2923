/*
 * Applies the outcome of a sent message to its local conversation and reports it to the send
 * callback dispatcher. sendMessage handles a failure that happens before any server reply. It
 * marks the message failed, dispatches the given code and path, and drops the pending request.
 * dispatchMessage handles a server reply. It reads the result code and payload text first, then
 * updates the conversation on a background task. A continuation then dispatches the same code and
 * path and drops the pending request, so callbacks only run after the conversation has been
 * updated.
 */
package cn.jpush.im.android.c.b.messaging.action;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.InternalConversation;
import cn.jpush.im.android.conversation.InternalMessage;
import cn.jpush.im.android.message.SessionInfo;
import cn.jpush.im.android.message.SyncMessage;
import cn.jpush.im.android.message.SyncInfo;
import cn.jpush.im.android.helpers.PendingRequests;
import bolts.Task;
import bolts.Continuation;
import request.core.core.api.action.model.Options;
import im.core.internal.common.data.ConversationManager;
import app.data.cache.store.util.Logger;
import messaging.internal.internal.util.messaging.SendCallbackDispatcher;

import java.util.concurrent.Callable;

public abstract class MessageSender extends ImBaseRequest {
  /**
   * Log tag and message texts, filled once by the static block; index 2 is the tag used by both
   * error logs in sendMessage.
   */
  private static final String[] strings;

  // Decodes the class's string table.
  static {
    String[] decoded = new String[3];
    String encoded = "";
    int stage = -1;
    int slot = 0;
    // Each outer pass decodes one entry into slot, and stage picks the slot for the next pass.
    // After the last slot is filled, the array is published to strings and the loop exits.
    outer:
    while (true) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int decodeStep;
      if (length <= 1) {
        decodeStep = 1;
      } else {
        decodeStep = 0;
      }
      while (true) {
        if (decodeStep != 0) {
          int counter = pos;
          while (true) {
            char ch = chars[pos];
            int keyIndex = counter % 5;
            chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 69 : 67 : 89 : 10 : 58));
            counter++;
            if (length != 0) {
              break;
            }
            pos = length;
          }
          pos = counter;
          decodeStep = 0;
          continue;
        }
        if (length <= pos) {
          String value = new String(chars).intern();
          if (stage != 0) {
            if (stage != 1) {
              decoded[slot] = value;
              encoded = "";
              stage = 0;
              slot = 1;
              break;
            }
            decoded[slot] = value;
            strings = decoded;
            break outer;
          }
          decoded[slot] = value;
          encoded = "";
          stage = 1;
          slot = 2;
          break;
        }
        decodeStep = 1;
      }
    }
  }

  public MessageSender(int serivce, long targetId, long appKey) {
    super(serivce, targetId, appKey);
  }

  /**
   * Reports a send that failed without a server reply: contentType and path are passed straight to
   * the dispatcher as the result code and text.
   */
  final void sendMessage(Message msg, int contentType, String path) {
    // With no message there is no target to update or notify, so nothing is dispatched and the
    // pending request entry stays in place.
    if (msg == null) {
      Logger.e(strings[2], strings[0]);
      return;
    }
    final InternalConversation conversation = ConversationManager.getInstance().
        getConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
    // A missing conversation is only logged; the callback is still dispatched below.
    if (conversation != null) {
      conversation.updateStatus(msg, MessageStatus.send_fail);
    } else {
      Logger.e(strings[2], strings[1]);
    }
    SendCallbackDispatcher.dispatch(msg.getTargetID(), msg.getTargetAppKey(), msg.getTargetType(), msg.getId(), contentType, path);
    // Drops this request's entry from the pending map once its outcome has been reported.
    PendingRequests.requestMap.remove(requestId);
  }

  final void dispatchMessage(final Message2 response, final Message msg, final Options builder) {
    // Code 0 is treated as success by the background task; any other value marks the message
    // failed and is logged.
    final int mode = response.header.getCode();
    // Both values are read on the calling thread, so the background task and the continuation
    // share the same final copies.
    final String path = response.header.getPayload().toStringUtf8();
    Task.callInBackground(new Callable() {
      private static final String[] taskStrings;

      // Decodes the task's string table.
      static {
        String[] decoded = new String[6];
        String encoded = "";
        int stage = -1;
        int slot = 0;
        // As in the class's own table, each outer pass fills one slot and stage chooses the next.
        // The array is published to taskStrings once slot 5 is filled.
        outer:
        while (true) {
          char[] chars = encoded.toCharArray();
          int length = chars.length;
          int pos = 0;
          int decodeStep;
          if (length <= 1) {
            decodeStep = 1;
          } else {
            decodeStep = 0;
          }
          while (true) {
            if (decodeStep != 0) {
              int counter = pos;
              while (true) {
                char ch = chars[pos];
                int keyIndex = counter % 5;
                chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 90 : 96 : 45 : 18 : 17));
                counter++;
                if (length != 0) {
                  break;
                }
                pos = length;
              }
              pos = counter;
              decodeStep = 0;
              continue;
            }
            if (length <= pos) {
              String value = new String(chars).intern();
              if (stage != 0) {
                if (stage != 1) {
                  if (stage != 2) {
                    if (stage != 3) {
                      if (stage != 4) {
                        decoded[slot] = value;
                        encoded = "";
                        stage = 0;
                        slot = 1;
                        break;
                      }
                      decoded[slot] = value;
                      taskStrings = decoded;
                      break outer;
                    }
                    decoded[slot] = value;
                    slot = 5;
                    encoded = "";
                    stage = 4;
                    break;
                  }
                  decoded[slot] = value;
                  encoded = "";
                  stage = 3;
                  slot = 4;
                  break;
                }
                decoded[slot] = value;
                encoded = "";
                stage = 2;
                slot = 3;
                break;
              }
              decoded[slot] = value;
              encoded = "";
              stage = 1;
              slot = 2;
              break;
            }
            decodeStep = 1;
          }
        }
      }

      @Override
      public final Object call() {
        // Returning null makes the continuation skip the callback and leave the pending request
        // entry in place.
        if (msg == null) {
          Logger.e(taskStrings[4], taskStrings[3]);
          return null;
        }
        ConversationType targetType = msg.getTargetType();
        Long serverId = 0L;
        Long localId = 0L;
        int receiptCount;
        // The reply body's type depends on the target type. For any other target type the ids stay
        // 0. receiptCount is 1 except for groups, where it comes from the body's flags.
        switch (targetType) {
          case single: {
            SessionInfo sessionInfo = (SessionInfo) response.getBody();
            serverId = sessionInfo.getGroupId();
            localId = sessionInfo.getVersion();
            receiptCount = 1;
            break;
          }
          case group: {
            SyncMessage syncMessage = (SyncMessage) response.getBody();
            serverId = syncMessage.getServerTime();
            localId = syncMessage.getClientTime();
            receiptCount = syncMessage.getFlags();
            break;
          }
          case chatroom: {
            SyncInfo syncInfo = (SyncInfo) response.getBody();
            serverId = syncInfo.getCreateTime();
            localId = syncInfo.getUpdateTime();
            receiptCount = 1;
            break;
          }
          default:
            receiptCount = 1;
            break;
        }
        final InternalConversation conversation = ConversationManager.getInstance().
            getConversation(msg.getTargetType(), msg.getTargetID(), msg.getTargetAppKey());
        if (conversation == null) {
          Logger.e(taskStrings[4], taskStrings[5]);
        } else {
          // On success the message takes the reply's ids and the pair is recorded with
          // addMessageId. For example, a group reply's serverTime and clientTime become serverId
          // and localId.
          if (mode == 0) {
            conversation.updateStatus(msg, MessageStatus.send_success);
            conversation.updateServerId(msg, serverId);
            conversation.updateLocalId(msg, localId.longValue());
            // Receipt data is written only when the send options carry extras. For example, a
            // group reply with flags 3 passes 3 and localId to updateReceipt.
            if (builder != null && builder.hasExtra()) {
              conversation.updateReceipt(msg, receiptCount, localId.longValue());
            }
            conversation.addMessageId(serverId.longValue(), localId.longValue());
            Logger.i(taskStrings[4], new StringBuilder(taskStrings[2]).append(serverId).append(taskStrings[0]).append(localId).toString());
          } else {
            conversation.updateStatus(msg, MessageStatus.send_fail);
            Logger.w(taskStrings[4], new StringBuilder(taskStrings[1]).append(mode).toString());
          }
          // The conversation summary is refreshed only if a latest message exists and either is
          // this message or was created no later than it. A latest message created at 100 with
          // this one at 120 refreshes; a different latest at 150 against 120 does not.
          Message latestMessage = conversation.getLatestMessage();
          if (latestMessage != null
              && (latestMessage.getId() == msg.getId() || latestMessage.getCreateTime() <= msg.getCreateTime())) {
            ConversationManager.getInstance().updateConversation(conversation.getType(), conversation.getTargetId(),
                conversation.getTargetAppKey(), (InternalMessage) msg);
          }
        }
        // The message is passed to the continuation whatever the result code, so the callback
        // fires for both success and failure.
        return msg;
      }
    }).continueWith(new Continuation() {
      private static final String[] callbackStrings;

      // Decodes the callback's string table.
      static {
        String[] decoded = new String[2];
        String encoded = "";
        int stage = -1;
        int slot = 0;
        // Two-slot version of the same loop: the first pass fills slot 0, and the second fills
        // slot 1 and publishes callbackStrings.
        outer:
        while (true) {
          char[] chars = encoded.toCharArray();
          int length = chars.length;
          int pos = 0;
          int decodeStep;
          if (length <= 1) {
            decodeStep = 1;
          } else {
            decodeStep = 0;
          }
          while (true) {
            if (decodeStep != 0) {
              int counter = pos;
              while (true) {
                char ch = chars[pos];
                int keyIndex = counter % 5;
                chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 24 : 35 : 52 : 66 : 5));
                counter++;
                if (length != 0) {
                  break;
                }
                pos = length;
              }
              pos = counter;
              decodeStep = 0;
              continue;
            }
            if (length <= pos) {
              String value = new String(chars).intern();
              if (stage != 0) {
                decoded[slot] = value;
                encoded = "";
                stage = 0;
                slot = 1;
                break;
              }
              decoded[slot] = value;
              callbackStrings = decoded;
              break outer;
            }
            decodeStep = 1;
          }
        }
      }

      @Override
      public final Object then(Task future) {
        // The result is whatever call returned; null means there was no message to report.
        Message message = (Message) future.getResult();
        if (message == null) {
          Logger.d(callbackStrings[1], callbackStrings[0]);
          return null;
        }
        // This runs only after call has finished, so listeners see the stored status and ids. mode
        // and path are the server's code and payload text.
        SendCallbackDispatcher.dispatch(message.getTargetID(), message.getTargetAppKey(), message.getTargetType(), message.getId(), mode, path);
        PendingRequests.requestMap.remove(requestId);
        return null;
      }
    });
  }
}
