/*
 * Checks whether an audience member may enter a live room and tells a RoomListener once the room
 * can be shown. enter stores the room, the silent and autoJoin flags and a Handler, then asks
 * RedPackApi to check the room. infoCallback reads the access type, its value and message, any
 * lottery and the live SDK from the reply, and then opens the room, asks for a password, or takes
 * the paid-room path. payRoomCharge sends a charge whose reply goes to chargeCallback. enter must
 * run first, because both callbacks and payRoomCharge read liveBean.
 */
package com.zendenix.live.audience;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.util.Md5Utils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAudienceActivity;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.LiveLotteryBean;
import com.zendenix.live.home.RedPackApi;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.socket.VoteState;

import java.util.ArrayList;

import org.json.JSONException;

public class AudienceRoomPresenter {

    private Context context;
    private RoomListener listener;
    private LiveBean liveBean;
    private int liveSdk;
    /**
     * For a type 1 room this holds the password hash that showPasswordDialog checks the typed
     * password against.
     */
    private String typeMsg;
    private boolean silent = false;
    private boolean autoJoin = false;
    private int typeValue;
    private int type;
    /**
     * Static, so it is shared by every presenter in the process. It records the anchor uids opened
     * through the first-entry path of type 2 and 3. Nothing in this class removes entries.
     */
    public static ArrayList<String> joinedUids = new ArrayList<>();

    private Handler handler;

    public interface RoomListener {
        void onRoomReady(LiveBean bean, String typeMsg, int type, int typeVal, int liveSdk);

        void onReset();
    }

    public AudienceRoomPresenter(Context context, RoomListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The null check lets release() silence replies that arrive after the screen has let go.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onRoomReady(liveBean, typeMsg, type, typeValue, liveSdk);
        }
    }

    private ApiCallback infoCallback = new ApiCallback() {
        @Override
        public Dialog createDialog() {
            return DialogUtils.createLoadingDialog(context);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void handleResult(int code, String msg, String[] data) {
            if (code == 0) {
                // Only the first data element is read, and an empty array changes nothing.
                if (data.length > 0) {
                    JSONObject obj = JSON.parseObject(data[0]);
                    type = obj.getIntValue("type");
                    typeValue = obj.getIntValue("type_val");
                    typeMsg = obj.getString("type_msg");
                    // Copied into a static field on the activity so that code outside this
                    // presenter can read the same message.
                    LiveAudienceActivity.currentTypeMsg = typeMsg;

                    String lotteryStr = obj.getString("lottery");
                    // A lottery reply of "{}" means the room has no lottery, so liveBean keeps its
                    // previous lottery.
                    if (!lotteryStr.equals("{}")) {
                        JSONObject lotteryObj = JSON.parseObject(lotteryStr);
                        LiveLotteryBean lotteryBean = new LiveLotteryBean();
                        lotteryBean.setCycle(lotteryObj.getString("cycle"));
                        lotteryBean.setIcon_url(lotteryObj.getString("icon_url"));
                        lotteryBean.setLotterygroup(lotteryObj.getString("lotterygroup"));
                        lotteryBean.setLotteryid(lotteryObj.getString("lotteryid"));
                        lotteryBean.setLotteryname(lotteryObj.getString("lotteryname"));
                        liveBean.setLottery(lotteryBean);
                    }
                    liveSdk = obj.getIntValue("live_sdk");
                    // The two flags choose the outcome. autoJoin without silent acts on the type.
                    // Silent without autoJoin posts message 0 to the handler. Both true or both
                    // false only store the fields.
                    if (!silent && autoJoin) {

                        // Types other than 0 to 3 fall through the switch, and nothing is opened.
                        switch (type) {
                            case 0:
                                openRoom();
                                break;
                            case 1:
                                showPasswordDialog();
                                break;
                            case 2:
                            case 3:
                                LiveAudienceActivity.roomPaid = false;
                                // open directly only the first time this anchor's room is entered
                                boolean alreadyJoined = false;
                                // The loop has no break, so it scans the whole list, and a
                                // duplicate entry makes no difference.
                                for (String id : joinedUids) {
                                    if (id.equals(liveBean.getUid())) {
                                        alreadyJoined = true;
                                    }
                                }
                                // Example: the first entry into an anchor's room adds the uid and
                                // opens it. A second entry, or any entry while kicked is set, goes
                                // through retryOpen instead.
                                if (!alreadyJoined && !LiveAudienceActivity.kicked) {
                                    LiveAudienceActivity.roomPaid = false;
                                    joinedUids.add(liveBean.getUid());
                                    openRoom();
                                } else {
                                    retryOpen();
                                }
                                break;
                        }
                    }

                    if (silent && !autoJoin) {
                        // The handler comes from enter, so enter must supply one when silent is
                        // set without autoJoin.
                        handler.sendEmptyMessage(0);
                    }
                }
            } else {
                ToastUtils2.show3(msg);
            }
        }

        @Override
        public boolean shouldShowDialog() {
            return true;
        }

        @Override
        public void onError(Response<JsonBean> response) {
            super.onError(response);
        }
    };

    private void reload() {
        openRoom();
    }

    /**
     * reload and retryOpen both delegate here, so every one of these paths ends in notifyListener.
     */
    private void openRoom() {

        notifyListener();
    }

    private void retryOpen() {
        openRoom();
    }

    private ApiCallback chargeCallback = new ApiCallback() {
        @Override
        public Dialog createDialog() {
            return DialogUtils.createLoadingDialog(context);
        }

        @Override
        public void handleResult(int code, String msg, String[] data) {
            if (code == 0) {
                try {
                    // If parsing fails, the error is only printed, and the room is still reported
                    // as ready below.
                    org.json.JSONObject obj = new org.json.JSONObject(data[0]);
                    VoteState.votesTotal = obj.getString("votestotal");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                notifyListener();
                LiveAudienceActivity.roomPaid = true;
            } else {

                // Code 1008 shows a recharge prompt. Both buttons reload the room, and confirm
                // also opens the recharge screen.
                if (code == 1008) {
                    DialogUtils.showConfirm(context,
                            LocaleStrings.getLocalizedString(R.string.lottery_betting_go_recharge),
                            false, new DialogUtils.CancelListener() {
                                @Override
                                public void onCancel() {
                                    reload();
                                }

                                @Override
                                public void onConfirm(Dialog dialog, String content) {
                                    reload();
                                    LiveNavigator.openRecharge(context);
                                }
                            });
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        }

        @Override
        public boolean shouldShowDialog() {
            return true;
        }

        @Override
        public void onTokenExpired() {
            // An expired token sends the user to the login screen instead of reporting a result.
            LiveNavigator.openLogin(context);
        }
    };

    private void showPasswordDialog() {
        DialogUtils.showDialog(context,
                LocaleStrings.getLocalizedString(R.string.home_alertMessage),
                4,
                new DialogUtils.CancelListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(Dialog dialog,
                                          String content) {
                        // Empty input only shows a toast, and the dialog stays open for another
                        // try.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_alertMessage));
                            return;
                        }
                        String md5Str = Md5Utils.md5(content);
                        // The comparison ignores case, so the stored hash matches in either upper
                        // or lower case hex.
                        if (typeMsg.equalsIgnoreCase(md5Str)) {
                            dialog.dismiss();
                            notifyListener();
                        } else {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_wrong_password));
                        }
                    }
                });
    }

    public void payRoomCharge() {
        // Does nothing until enter has supplied a room.
        if (liveBean == null) {
            return;
        }

        RedPackApi.chargeRoom(liveBean.getUid(), liveBean.getStream(), chargeCallback);
    }

    public void release() {
        // Clearing the listener first makes any reply that still arrives a no-op in
        // notifyListener.
        listener = null;
        RedPackApi.cancelRequest("checkLive");
        RedPackApi.cancelRequest("roomCharge");
    }

    public void enter(LiveBean liveBean, boolean silent, boolean autoJoin, Handler handler) {
        this.liveBean = liveBean;
        this.silent = silent;
        this.autoJoin = autoJoin;
        this.handler = handler;
        // The earlier check is cancelled before a new one is sent, so a reply for the previous
        // room is not applied after the fields above were replaced.
        RedPackApi.cancelRequest("checkLive");
        RedPackApi.checkRoom(liveBean.getUid(), liveBean.getStream(), infoCallback);
    }

}
