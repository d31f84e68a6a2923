/*
 * Runs the broadcaster's side of a live room. Before going live it shows a push preview, a ready
 * panel, beauty controls and a room-type picker. Once joinLive's changeLive request succeeds, it
 * replaces the ready panel with LiveRoomView and AnchorFuncView, opens the chat socket and sets
 * the push URL. After that, chatMode sends most beauty toggles to the chat panel instead of the
 * standalone control view. Push failures go through onRetry or reconnectLive, which tear down and
 * rebuild the pusher on the newest push URL. Ending runs endLive, then the stopLive request, then
 * showEndView and releaseResources.
 */
package com.zendenix.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.faceunity.nama.control.FaceBeautyControlView;
import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.lzy.okgo.model.Response;
import com.zendenix.basebeauty.beauty.BeautyController;
import com.zendenix.basebeauty.beauty.BeautyHelper;
import com.zendenix.basebeauty.listener.BeautyListener;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.dialog.SimpleTipDialog;
import com.zendenix.common.data.EmptyModel;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.ApiLogUploader;
import com.zendenix.common.utils.DateUtils;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NetworkChecker;
import com.zendenix.common.utils.NetworkStatus;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.RsaUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.im.push.PushConstants;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.bean.LiveConsumeBean;
import com.zendenix.live.bean.LiveGuardInfo;
import com.zendenix.live.bean.LiveLotteryBean;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.bean.LoveTimeBean;
import com.zendenix.live.bean.StreamDataBean;
import com.zendenix.live.contract.IntEventListener;
import com.zendenix.live.contract.PlayerCallback;
import com.zendenix.live.dialog.ChooseTaskGiftDialog;
import com.zendenix.live.dialog.FunctionDialog;
import com.zendenix.live.dialog.LiveFunctionTaskDialog;
import com.zendenix.live.dialog.LivePersonalTaskDialog;
import com.zendenix.live.dialog.RoomTimeDialog;
import com.zendenix.live.home.HomeRequests;
import com.zendenix.live.LiveApi;
import com.zendenix.live.socket.LiveSocketClient;
import com.zendenix.live.socket.SocketSendBean;
import com.zendenix.live.socket.VoteState;
import com.zendenix.live.views.AnchorFuncView;
import com.zendenix.live.views.LiveCountDownBaseView;
import com.zendenix.live.views.LiveReadyView;
import com.zendenix.live.views.LiveEndView;
import com.zendenix.live.views.LiveRoomView;
import com.zendenix.live.views.PusherView;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Besides the room callbacks it inherits, the activity handles pusher events through
 * pusherListener, numbered function events through onEvent, gift picks through onGiftSend, beauty
 * slider changes and network probe results through onResult.
 */
public class LiveAnchorActivity extends LiveRoomActivity implements IntEventListener,
        View.OnTouchListener, View.OnClickListener,
        ChooseTaskGiftDialog.GiftSendListener, BeautyListener, NetworkChecker.ResultCallback {
    /**
     * Wrapper around container; joinLive passes it to LiveRoomView.
     */
    private ViewGroup containerWrap;

    /**
     * Ready panel shown before going live. joinLive moves its lottery into the room's LiveBean,
     * releases it and sets it to null, so later callers must null-check it.
     */
    public LiveReadyView streamPanel;
    private ViewGroup rootView;//根布局
    /**
     * Declared as the base view type but always built as PusherView in initPusher, which is why
     * several methods cast it to reach pusher, pusherHelper and pushConfig. It is replaced on
     * every retry or reconnect, and set to null by releaseResources and by backing out before
     * joining.
     */
    private LiveCountDownBaseView pusherController;

    /**
     * Function panel created once by joinLive. It only exists when chatMode is true, and its
     * beautyView and funcView are shown one at a time.
     */
    public AnchorFuncView chatPanel;

    // 美颜数据
    public FaceBeautyDataFactory beautyDataFactory;

    /**
     * Set by the pusher's onStart callback and read through isPushStarted.
     */
    private boolean pushStarted;
    /**
     * True once joinLive succeeds. A back press then asks before ending instead of exiting.
     * showEndView clears it again.
     */
    private boolean liveJoined;

    /**
     * Built on the first requestLiveStatus call and reused by later calls.
     */
    private ApiCallback statusCallback;
    /**
     * Created on the first writeLog call. The file name is fixed then, so later changes to
     * streamName do not move the log.
     */
    private File logFile;
    /**
     * Incremented per status request so the outgoing and incoming log lines can be paired.
     */
    private int requestCount;
    private int haveStore;

    /**
     * Set by onPause and cleared by onResume. onResume uses it to tell a return from the
     * background apart from the first resume.
     */
    private boolean wasPaused;

    // 房间类型内容
    private ConstraintLayout roomTypeLayout;
    private ImageView timerImage;
    private ImageView ticketImage;
    private TextView timerText;
    private TextView ticketText;


    public ProcessFragmentHelper permissionHelper;

    public FaceBeautyControlView beautyControlView;

    public BeautyController beautyController;

    // 二维码ImageView
    public ImageView qrCodeView;

    private PlayerCallback pusherListener;
    //推流Stream
    private StreamDataBean streamData;
    /**
     * Posts stream reports to the main thread without holding the activity strongly.
     */
    private StreamInfoHandler streamHandler;
    //房间网络信息
    private int netSpeed;
    /**
     * Created only by reconnectLive. StreamInfoHandler reads its network type when it builds a
     * report.
     */
    private NetworkStatus networkInfo;
    private NetworkChecker pingHelper;
    /**
     * 0 or 1, flipped by togglePanelMode. A rebuilt pusher calls resetPusher again when the mode
     * is 1, so the new instance matches the current mode.
     */
    private int panelMode = 0;
    /**
     * While true, each pusher onComplete schedules the anchor heartbeat. The first status response
     * from requestLiveStatus sets it to false.
     */
    private boolean needsRefresh = true;
    /**
     * Cached after the first showPersonalTaskDialog call, so its stream argument is the streamName
     * at the time it was created.
     */
    private LivePersonalTaskDialog personalTaskFragment;
    /**
     * Set to 1 only in joinLive, when the beauty type is 1 and a toy is connected. It enables toy
     * handling in onLoveGift and the vibration stop in endLive.
     */
    private int beautyMode = 0;

    /**
     * When true, onPause schedules the anchor ping on the room view.
     */
    private boolean keepPreview = true;

    public String roomTypeCode = "0";
    public String roomSubType = "0";
    /**
     * Set to true by joinLive. After that, beauty toggles and back or key handling work on
     * chatPanel instead of beautyControlView.
     */
    public boolean chatMode = false;
    /**
     * When true, the next chat message shown in onChatMessage also shows a "sent" toast, and the
     * flag is then cleared.
     */
    public boolean sendPending = false;
    /**
     * releaseResources empties this map and pendingResults.
     */
    public HashMap<String, String> pendingParams = new HashMap<>();
    public HashMap<String, String> pendingResults = new HashMap<>();
    // 重试次数
    private int retryCountdown = 30;

    /**
     * Shared by the room-type layout, both icons and both labels set up in bindViews.
     */
    private android.view.View.OnClickListener clickListener = new RoomTypeClickListener(this);

    /**
     * Starts the activity with the liveSdk and haveStore extras. initData reads only haveStore,
     * with 0 as the default.
     */
    public static void launch(Context context, int liveSdk, int haveStore){
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra("liveSdk", liveSdk);
        intent.putExtra("haveStore", haveStore);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_anchor;
    }

    /**
     * Order matters here. container must be found before LiveReadyView is built with it.
     * initBeautySdk must run after initPusher, because initBeauty reads
     * pusherController.skinValues. initBeautySdk also binds the room type views that
     * changeRoomType and event 2010 use.
     */
    @Override
    protected void initData() {
        // The base class setup runs first, so fields it owns are ready before this method reads or
        // assigns them.
        super.initData();
        Intent intent = getIntent();
        // Device level is stored in the FaceUnity config before any beauty objects are created
        // here.
        com.faceunity.nama.FUConfig.DEVICE_LEVEL = com.faceunity.nama.utils.FuDeviceUtils.judgeDeviceLevel(this);
        beautyDataFactory = new FaceBeautyDataFactory();
        streamData = new StreamDataBean();
        streamHandler = new StreamInfoHandler(this);
        enabled = true;
        //SDK判断
        liveSdk = 1;
        haveStore = intent.getIntExtra("haveStore", 0);

        rootView = findViewById(R.id.root);
        maxRetry = 50;

        UserBean user = UserManager.getInstance().getUser();
        liveBean = new LiveBean();
        // Without a logged-in user only an error toast is shown. liveBean stays empty and uid
        // keeps its previous value, but the rest of the setup still runs.
        if (user == null) {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(com.zendenix.common.R.string.live_startLiveError));
        } else {
            uid = user.getId();
            liveBean.setUid(uid);
            liveBean.setUserNiceName(user.getUserNiceName());
            liveBean.setAvatar(user.getAvatar());
            liveBean.setAvatarThumb(user.getAvatarThumb());
            liveBean.setLevelAnchor(user.getLevelAnchor());
            liveBean.setGoodNum(user.getGoodName());
            liveBean.setCity(user.getCity());
        }
        initPusher();
        containerWrap = findViewById(R.id.container_wrap);
        container = findViewById(R.id.container);
        streamPanel = new LiveReadyView(context, container, liveSdk, haveStore);
        streamPanel.prepare();
        streamPanel.start();
        initBeautySdk();
        permissionHelper = new ProcessFragmentHelper(this);
        // Subscribes onLoginInvalidEvent; onDestroy unsubscribes it.
        EventBus.getDefault().register(this);
    }

    private void initPusher() {
        // Each call builds a new PusherView on preview_container. Callers that rebuild the pusher
        // release the old one first.
        pusherController = new PusherView(context, (ViewGroup) findViewById(R.id.preview_container), this);
        // beautyControlView is not set anywhere here, so this runs only if it was assigned before
        // the pusher is rebuilt.
        if (beautyControlView != null) {
            beautyControlView.setHandler(new ToastHandler(this));
        }
        // A new callback object per pusher. Its fields and handlers write activity state:
        // pushStarted, netSpeed and retryCountdown.
        pusherListener = new PlayerCallback() {
            @Override
            public void onStart() {
                pushStarted = true;
            }

            @Override
            public void onStop() {
                roomView.mTxtLiveNetSpeed.setTextColor(getResources().getColor(R.color.red));
                // The speed text turns red on stop, and a PushRetryRunner is posted 5000 ms
                // later on a new Handler.
                new Handler().postDelayed(new PushRetryRunner(this), 5000L);
            }

            public void resetTextColor() {
                roomView.mTxtLiveNetSpeed.setTextColor(getResources().getColor(R.color.white));
            }

            public void onDialogResult(Dialog tag, String result) {
                // Ends the live session normally (forceClose false), the same as confirming the
                // end dialog.
                endLive(false);
            }

            @Override
            public void onPushEvent(int event, Bundle param) {
                // Forwards push events to the details dialog only while one exists.
                if (detailDialog != null) {
                    detailDialog.onPushEvent(event, param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
                // Stored for the next stream report, then passed on to the details dialog.
                netSpeed = status.getInt("NET_SPEED");
                if (detailDialog != null) {
                    detailDialog.onNetStatus(status);
                }
            }

            @Override
            public void onComplete() {
                // The heartbeat is scheduled only until the first live status response clears
                // needsRefresh. Every completion refills the retry budget.
                if (needsRefresh) {
                    roomView.scheduleAnchorHeartbeat();
                }
                retryCountdown = 30;
            }

            @Override
            public void onRetry() {
                // Stops the helper, the countdown and the view before building a replacement, so
                // two pushers never run on the preview container at once.
                if (pusherController != null) {
                    if (((PusherView) pusherController).pusherHelper != null) {
                        ((PusherView) pusherController).pusherHelper.stop();
                    }
                    pusherController.stopCountDown();
                    pusherController.release();
                    pusherController.onDestroy();
                }
                // With no retries left, the old pusher stays torn down and only the failure dialog
                // remains. PushFailedCallback receives the activity.
                if (retryCountdown == 0) {
                    DialogUtils.showConfirmDialog(context, getString(R.string.live_push_failed), new PushFailedCallback(LiveAnchorActivity.this));
                    return;
                }
                retryCountdown--;
                initPusher();
                if (panelMode == 1) {
                    pusherController.resetPusher();
                }
                // A push URL from the latest status response takes precedence over the one from
                // joinLive.
                if (!TextUtils.isEmpty(lastPushUrl)) {
                    pushUrl = lastPushUrl;
                }
                pusherController.startPush(pushUrl);
            }
        };
        pusherController.setListener(pusherListener);
        pusherController.prepare();
        pusherController.start();
    }

    /**
     * Fills streamData with the current uid, name, net speed, URLs and network type, then reports
     * it over the socket. The weak reference lets the activity be collected while messages are
     * still queued.
     */
    private static class StreamInfoHandler extends Handler {
        private final WeakReference<LiveAnchorActivity> weak;

        public StreamInfoHandler(LiveAnchorActivity activity) {
            weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveAnchorActivity activityRef = weak.get();
            // Messages that arrive after the activity is gone, or before streamData exists, are
            // dropped.
            if (activityRef == null) {
                return;
            }
            if (activityRef.streamData == null) {
                return;
            }
            activityRef.streamData.Uid = activityRef.uid;
            activityRef.streamData.Username = UserManager.getInstance().getUser().getUserNiceName();
            activityRef.streamData.NetSpeed = String.valueOf(activityRef.netSpeed);
            activityRef.streamData.PushUrl = activityRef.pushUrl;
            activityRef.streamData.PullUrl = activityRef.pullUrl;
            activityRef.streamData.NetWork = activityRef.networkInfo.getNetworkType();
            VoteState.reportStreamData(activityRef.socketClient, activityRef.streamData);
        }
    }


    // 显示个人任务窗口
    private void showPersonalTaskDialog() {
        // The dialog and its arguments are built once and then shown again on later calls.
        if (personalTaskFragment == null) {
            personalTaskFragment = new LivePersonalTaskDialog();
            Bundle mBundle = new Bundle();
            mBundle.putString("stream", streamName);
            personalTaskFragment.setArguments(mBundle);
        }
        personalTaskFragment.show(getSupportFragmentManager(), "LivePersonalTaskDialogFragment");
    }

    // 显示功能任务窗口
    private void showFunctionTaskDialog() {
        // A new dialog each time, so its stream argument always matches the current streamName.
        LiveFunctionTaskDialog taskDialog = new LiveFunctionTaskDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString("stream", streamName);
        taskDialog.setArguments(mBundle);
        taskDialog.setListener(new LiveFunctionTaskDialog.SwitchListener() {
            @Override
            public void onConfirm() {
                showPersonalTaskDialog();
            }

            @Override
            public void onSwitched() {
                // Switching tasks withdraws the current gift task over the socket.
                VoteState.withdrawGiftTask(socketClient);
            }
        });
        taskDialog.show(getSupportFragmentManager(), "LiveFunctionTaskDialogFragment");
    }

    private void sendChangeLive() {
        // Broadcasts the room's current type and value over the socket. changeRoomType calls it
        // only after both fields are updated.
        SocketSendBean refreshPacket = new SocketSendBean();
        refreshPacket.param("_method_", "changeLive");
        refreshPacket.param("type", liveType);
        refreshPacket.param("type_val", typeValue);
        socketClient.emitBroadcast(refreshPacket);
    }

    // 初始化美颜控制器
    private void initBeauty() {
        // Any previous controller is stopped and released before being replaced, so only one
        // controller is attached to rootView.
        if (beautyController != null){
            beautyController.stop();
            beautyController.release();
            beautyController = null;
        }
        // Takes the pusher's skinValues, which is why initPusher must already have run.
        beautyController = new BeautyController(getApplicationContext(), rootView, new Object[]{pusherController.skinValues});
        // Shown, given this activity as listener, then hidden, so the controller starts out
        // hidden.
        beautyController.show();
        beautyController.setListener(this);
        beautyController.hide();
        // On the filter path (belle_soft 1) the pusher filter gets skinValues 0, 1 and 2 as its
        // three strengths. For example, values {5, 3, 2} call setBeautyFilter(0, 5, 3, 2).
        if (UserManager.getInstance().getConfig().getbelle_soft() == 1) {
            int[] props = pusherController.skinValues;
            ((PusherView)pusherController).pusher.setBeautyFilter(0, props[0], props[1], props[2]);
        }
    }

    private void showTickPriceDialog() {
        DialogUtils.DialogCallback listener = new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog tag, String result) {
                // Empty input keeps the dialog open with a toast. Non-numeric input closes it with
                // no change. Numeric input, such as "50", calls changeRoomType(2, 50) and then
                // closes.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils2.show2(R.string.live_tick_price);
                } else {
                    if (NumberFormatUtils.isNumeric(result)) {
                        changeRoomType(2, Integer.parseInt(result));
                    }
                    tag.dismiss();
                }
            }
        };
        DialogUtils.showInputDialog(context, LocaleStrings.getLocalizedString(R.string.live_set_tick), 1, 8, listener);
    }

    private void showTimeDialog() {
        // Pre-selects the room's current typeValue. The chosen value becomes the value of room
        // type 3.
        RoomTimeDialog timeDialog = new RoomTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("checkedCoin", typeValue);
        timeDialog.setArguments(bundle);
        timeDialog.setOnConfirmListener(new Callback<Integer>() {
            @Override
            public void onResult(Integer result) {
                changeRoomType(3, result);
            }
        });
        timeDialog.show(((LiveAnchorActivity) context).getSupportFragmentManager(), "LiveTimeDialogFragment");
    }

    private void bindViews() {
        // Called from initBeautySdk, so these views exist before event 2010 or changeRoomType
        // touches roomTypeLayout.
        roomTypeLayout = (ConstraintLayout) findViewById(R.id.cl_room_type);
        timerImage = (ImageView) findViewById(R.id.img_timer);
        ticketImage = (ImageView) findViewById(R.id.img_ticket);
        timerText = (TextView) findViewById(R.id.tv_timer);
        ticketText = (TextView) findViewById(R.id.tv_ticket);

        roomTypeLayout.setOnClickListener(clickListener);
        timerImage.setOnClickListener(clickListener);
        ticketImage.setOnClickListener(clickListener);
        timerText.setOnClickListener(clickListener);
        ticketText.setOnClickListener(clickListener);
    }

    private void updateBeautyFilter() {
        // Reads the current values from BeautyHelper, not from skinValues. The pusher receives the
        // second value before the first. For example, {5, 3, 2} becomes setBeautyFilter(0, 3, 5,
        // 2).
        int[] props = BeautyHelper.getInstance(this).getBeautyValues();
        if (UserManager.getInstance().getConfig().getbelle_soft() == 1) {
            ((PusherView)pusherController).pusher.setBeautyFilter(0, props[1], props[0], props[2]);
        }
    }

    private void writeLog(String log) {
        // Creates the cache directory if it is missing and names the file from the current time,
        // uid and streamName.
        if (logFile == null) {
            File logDir = new File(UserManager.cacheDir);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            logFile = new File(logDir, DateUtils.now() + "_" + uid + "_" + streamName + ".txt");
        }
        // Each line goes both to the debug log and to the local file.
        DebugLog.log("LiveAnchorActivity", log);
        ApiLogUploader.appendToFile(logFile, log);
    }

    /**
     * Local type and value change only after the server returns code 0. Then the picker hides and
     * viewers are told through sendChangeLive. Any other code toasts the server message and keeps
     * the old type.
     */
    private void changeRoomType(final int type, final int typeVal) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFinished() {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    liveType = type;
                    typeValue = typeVal;
                    // Type 3 and type 2 each have their own success toast. Other types change
                    // silently.
                    if (liveType == 3) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_change_room_type));
                    } else if (liveType == 2) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.live_change_room_success));
                    }
                    roomTypeLayout.setVisibility(View.GONE);
                    sendChangeLive();
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        };
        LiveApi.changeLiveType(streamName, type, typeVal, callback);
    }

    /**
     * Runs from handleResult or from onError of each stop request. The endView
     * null check keeps a single end view and shows the ban message at most once. Clearing
     * liveJoined makes a later back press exit without asking.
     */
    private void showEndView(boolean withDialog) {
        if (socketClient != null) {
            socketClient.release();
        }
        // The stop request ends here from both handleResult and onError.
        if (endView == null) {
            endView = new LiveEndView(context, container);
            endView.inflate();
            endView.bindData(liveBean, streamName);
            if (withDialog) {
                DialogUtils.showMessage(context, getResources().getString(R.string.live_ban));
            }
        }
        releaseResources();
        liveJoined = false;
    }

    private void showFunctionDialog(boolean newcomer) {
        // Tells the dialog whether this is a new anchor, whether the pusher is active (the
        // openFlash flag) and the current room type. It registers the activity both as listener
        // and as callback.
        FunctionDialog dialog = new FunctionDialog();
        dialog.setListener(this);
        Bundle arguments = new Bundle();
        arguments.putBoolean("newTask", newcomer);
        arguments.putBoolean("openFlash", pusherController != null && pusherController.isActive());
        arguments.putInt("liveType", liveType);
        dialog.setArguments(arguments);

        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), "LiveFunctionDialogFragment");
    }


    public void bindBeautyHandler() {
        // Needs beautyControlView to be set already.
        beautyControlView.setHandler(new ToastHandler(this));
    }

    public void requestLiveStatus() {
        if (statusCallback == null) {
            statusCallback = new ApiCallback() {
                @Override
                public void handleResult(int code, String msg, String[] info) {
                    // Ignores failed responses and empty info arrays.
                    if (code != 0 || info.length <= 0) {
                        return;
                    }

                    String result = info[0];
                    JSONObject resp = JSON.parseObject(result);
                    int status = resp.getIntValue("status");
                    // A non-empty "push" value replaces lastPushUrl, which retries and reconnects
                    // then use.
                    String newPushUrl = resp.getString("push");
                    if (!TextUtils.isEmpty(newPushUrl)) {
                        lastPushUrl = newPushUrl;
                    }
                    needsRefresh = false;
                    writeLog(DateUtils.now() + " <=== " + requestCount + "----status=" + status + "\n");
                    // Status 0 shows a retry tip. Confirming it releases resources and leaves the
                    // activity.
                    if (status == 0) {
                        SimpleTipDialog tipDialog = new SimpleTipDialog();
                        tipDialog.setMessage(LocaleStrings.getLocalizedString(R.string.live_please_try_again));
                        tipDialog.setConfirmListener(new SimpleTipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(Context context, android.support.v4.app.DialogFragment dialog) {
                                dialog.dismiss();
                                releaseResources();
                                exitActivity();
                            }
                        });
                        tipDialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
                    }
                }
            };
        }
        // The count goes up before logging, so the first request logs as 1. The response line logs
        // whatever the count is when it arrives.
        requestCount += 1;
        writeLog(DateUtils.now() + " ===> " + requestCount + "\n");
        LiveApi.getLiveStatus(uid, streamName, statusCallback);
    }

    public void checkNewUser() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject json = JSON.parseObject(info[0]);
                    // The flag counts only when "isnew" is the string "1". Any other value, or a
                    // missing key, means not new.
                    boolean newUser = "1".equals(json.getString("isnew"));
                    showFunctionDialog(newUser);
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        };
        LiveApi.getNewUserStatus(callback);
    }


    public void confirmEndLive() {
        DialogUtils.DialogCallback listener = new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog tag, String result) {
                endLive(false);
            }
        };
        // Only confirming the dialog runs endLive. Cancelling leaves the live session running.
        DialogUtils.showConfirmDialog(context, LocaleStrings.getLocalizedString(R.string.live_end_live), listener);
    }

    public void initBeautySdk() {
        // When the FaceUnity library is not initialized, belle_soft is forced to 1. That routes
        // beauty through the pusher filter in initBeauty, updateBeautyFilter, applyBeautyState,
        // event 2001 and setStreamPaused.
        if (!com.faceunity.nama.FURenderer.getInstance().isLibInit()) {
            UserManager.getInstance().getConfig().setbelle_soft(1);
        }
        initBeauty();
        bindViews();
    }

    public boolean isPushStarted() {
        return pushStarted;
    }


    public void refreshGiftView() {
        if (roomView != null) {
            roomView.stopEffects();
        }
    }

    // 重新检测网络并重建推流
    public void reconnectLive() {
        // A new probe runs each time. Its results come back through onResult, which fills
        // streamData and triggers a stream report.
        networkInfo = new NetworkStatus();
        pingHelper = new NetworkChecker(this);
        pingHelper.fetchPublicIp();
        pingHelper.pingHost(networkInfo.getNetworkInfo(), UserManager.pingHost);
        // Same teardown and rebuild as onRetry, but it does not use or reset retryCountdown.
        if (pusherController != null) {
            if (((PusherView) pusherController).pusherHelper != null) {
                ((PusherView) pusherController).pusherHelper.stop();
            }
            pusherController.stopCountDown();
            pusherController.release();
            pusherController.onDestroy();
        }
        initPusher();
        if (panelMode == 1) {
            pusherController.resetPusher();
        }
        if (!TextUtils.isEmpty(lastPushUrl)) {
            pushUrl = lastPushUrl;
        }
        pusherController.startPush(pushUrl);
    }

    public void dismissChatPanel() {
        if (chatPanel != null) {
            chatPanel.resetFunctionIcon();
        }
    }

    public void exitActivity() {
        // Calls the base back handling directly, skipping the checks in onBackPressed.
        super.onBackPressed();
    }

    public void togglePanelMode() {
        // Switches between 0 and 1 and applies the new mode to the current pusher right away.
        if (panelMode == 0) {
            panelMode = 1;
        } else {
            panelMode = 0;
        }
        if (pusherController != null) {
            pusherController.resetPusher();
        }
    }

    public void pausePusher() {
        if (pusherController != null) {
            pusherController.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order. The chat beauty view closes first, then the beauty controller. Only
        // after that does the press act on the session itself.
        if (chatMode && chatPanel != null) {
            if (chatPanel.beautyView.getVisibility() != View.GONE) {
                chatPanel.beautyView.setVisibility(View.GONE);
                chatPanel.funcView.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (beautyController != null && beautyController.isShowing()) {
            beautyController.hide();
            return;
        }
        // After joining, canExit may block the press. Otherwise the end dialog is shown. Before
        // joining, the pusher is released and the activity exits right away.
        if (liveJoined) {
            if (!canExit()) {
                return;
            }
            confirmEndLive();
        } else {
            if (pusherController != null) {
                pusherController.release();
            }
            pusherController = null;
            exitActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside chat mode, a visible control view is hidden and the ready panel collapses.
        // Returning false without calling super skips the default handling for that press. In chat
        // mode every key goes to super.
        if (!chatMode) {
            if (beautyControlView != null) {
                if (beautyControlView.getVisibility() == View.VISIBLE) {
                    beautyControlView.setVisibility(View.GONE);
                    streamPanel.hidePanel();
                    return false;
                }
            } else if (chatPanel != null) {
                if (chatPanel.beautyView != null && chatPanel.beautyView.getVisibility() == View.VISIBLE) {
                    chatPanel.beautyView.setVisibility(View.GONE);
                    chatPanel.funcView.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(EmptyModel event) {
        // A login-invalid event releases everything but leaves the activity open.
        releaseResources();
    }

    @Override
    protected void onPause() {
        // keepPreview is true unless changed, so the anchor ping is scheduled on every pause while
        // a room view exists.
        if (keepPreview) {
            if (roomView != null) {
                roomView.scheduleAnchorPing();
            }
        }
        super.onPause();
        // wasPaused is cleared on each resume, so this toast appears only when onPause runs twice
        // without onResume between them.
        if (wasPaused) {
            showToast(LocaleStrings.getLocalizedString(R.string.live_streamer_leave));
        }
        wasPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from a pause cancels the ping, shows the "back" toast and re-checks the
        // token. The first resume after creation does none of this.
        if (wasPaused) {
            if (roomView != null) {
                roomView.cancelAnchorPing();
            }
            showToast(LocaleStrings.getLocalizedString(R.string.live_streamer_back));
            ApiRequests.checkToken();
        }
        wasPaused = false;
        keepPreview = true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void releaseResources() {
        // Pending requests are cancelled by tag so their callbacks do not run against released
        // views.
        LiveApi.cancel("changeLive");
        LiveApi.cancel("stopLive");
        LiveApi.cancel("livePkCheckLive");
        LiveApi.cancel("setLinkMicEnable");
        ApiRequests.cancelRequest("checkTokenInvalid");
        if (streamPanel != null) {
            streamPanel.release();
        }
        if (pusherController != null) {
            pusherController.release();
        }
        if (beautyController != null) {
            beautyController.release();
            beautyController = null;
        }
        // Both fields are set to null so later null checks skip them. The base release runs last.
        streamPanel = null;
        pusherController = null;
        pendingParams.clear();
        pendingResults.clear();
        super.releaseResources();
    }

    public void applyBeautyState() {
        if (beautyController != null) {
            // Replaces the listener set in initBeauty. On the filter path the controller is shown.
            // Otherwise the ready panel and control view are shown outside chat mode, or the chat
            // beauty and function views swap in chat mode.
            beautyController.setListener(new BeautyStateCallback(this));
            if (UserManager.getInstance().getConfig().getbelle_soft() == 1) {
                beautyController.show();
            } else {
                if (!chatMode) {
                    streamPanel.showPanel();
                    beautyControlView.setVisibility(View.VISIBLE);
                } else {
                    if (chatPanel.beautyView != null) {
                        if (chatPanel.beautyView.getVisibility() == View.GONE) {
                            chatPanel.beautyView.setVisibility(View.VISIBLE);
                            chatPanel.funcView.setVisibility(View.GONE);
                        } else {
                            chatPanel.beautyView.setVisibility(View.GONE);
                            chatPanel.funcView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    public void resumeStream() {
        if(pusherController != null){
            // Only marks the pusher as pending; does nothing when no pusher exists.
            pusherController.setPending(true);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onEnd() {
        // A normal end after the base handling. onForceEnd skips the base call and passes true, so
        // showEndView also shows the ban message.
        super.onEnd();
        endLive(false);
    }

    @Override
    public void onForceEnd() {
        endLive(true);
    }

    @Override
    public void onEvent(int event) {
        // Event codes come from the function panel. 2001 toggles beauty, 2002 flips the panel
        // mode, 2003 pauses the pusher, 2005 opens share, 2007 opens red packets, 2009 opens the
        // function task dialog and 2010 shows the room-type picker. Other codes are ignored.
        switch (event) {
            case 2001:
                if (UserManager.getInstance().getConfig().getbelle_soft() == 1) {
                    applyBeautyState();
                } else {
                    if (!chatMode) {
                        if (beautyControlView != null) {
                            // Outside chat mode this only opens the control view and hides the
                            // ready panel. It does not toggle it closed.
                            if (beautyControlView.getVisibility() == View.GONE) {
                                beautyControlView.setVisibility(View.VISIBLE);
                                if (streamPanel != null) {
                                    streamPanel.hidePanel();
                                }
                            }
                        }
                    } else {
                        if (chatPanel != null && chatPanel.beautyView != null) {
                            if (chatPanel.beautyView.getVisibility() == View.GONE) {
                                chatPanel.beautyView.setVisibility(View.VISIBLE);
                                chatPanel.funcView.setVisibility(View.GONE);
                            } else {
                                chatPanel.beautyView.setVisibility(View.GONE);
                                chatPanel.funcView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 2002:
                togglePanelMode();
                break;
            case 2003: {
                pausePusher();
                break;
            }
            case 2005:
                openShareWindow();
                break;
            case 2007:
                openRedPackWindow();
                break;
            case 2009:
                showFunctionTaskDialog();
                break;
            case 2010:
                roomTypeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void releaseGiftTask(String giftInfo) {
        VoteState.releaseGiftTask(socketClient, giftInfo);
    }

    @Override
    public void onChatMessage(LiveChatBean bean) {
        if (roomView != null) {
            roomView.addChatMessage(bean);
            // The toast appears once for the first message after sendPending is set, and only
            // while a room view exists.
            if (sendPending) {
                ToastUtils2.show3(getString(R.string.live_sent));
            }
            sendPending = false;
        }
    }

    @Override
    public void onRoomChanged(String newUid) {
        // Reconnects only when the changed room belongs to this anchor.
        if (newUid.equals(uid)) {
            reconnectLive();
        }
    }

    public void endLive(final boolean forceClose) {
        // In toy mode the toy handler is detached and the vibration set to zero before the stop
        // request goes out.
        if(beautyMode == 1){
            //关闭震动
            ToyManager.getInstance().setHandler(null);
            ToyManager.getInstance().vibrateFor(UserManager.currentToy, 0, 0.0);
        }
        ApiCallback callback = new ApiCallback(forceClose) {

            @Override
            public boolean shouldShowDialog() {
                return true;
            }

            @Override
            public Dialog createDialog() {
                return DialogUtils.createLoadingDialog(context, LocaleStrings.getLocalizedString(R.string.live_end_ing));
            }

            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    showEndView(forceClose);
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            // Opens the end view also when the request fails. showEndView guards
            // against running twice.
            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                showEndView(forceClose);
            }

            @Override
            public void onTokenExpired() {
                // A token-expired response opens the recharge screen instead of the end view.
                com.zendenix.live.gift.LiveNavigator.openRecharge(context);
            }
        };
        LiveApi.stopLive(streamName, callback);

    }

    @Override
    public void onBeautyLevelChanged(int value) {
        updateBeautyFilter();
    }

    // 房间类型设置区域的点击
    public void onRoomTypeClick(View view) {
        // The layout background closes the picker. The timer icon or label opens the time dialog.
        // Any other view, such as the ticket icon or label, opens the ticket price dialog.
        if (view.getId() == R.id.cl_room_type) {
            roomTypeLayout.setVisibility(View.GONE);
        } else if (view.getId() != R.id.img_timer && view.getId() != R.id.tv_timer) {
            showTickPriceDialog();
        } else {
            showTimeDialog();
        }
    }

    /**
     * Gifts are forwarded only to a personal task dialog that exists and whose isAdded() returns true.
     */
    @Override
    public void onGiftSend(LiveGiftBean gift, int count, String toUid) {
        if (personalTaskFragment != null && personalTaskFragment.isAdded()) {
            personalTaskFragment.setGift(gift, count, toUid);
        }
    }

    /**
     * The sender comes from liveBean and the logged-in user, and the packet goes to
     * consumeBean.shareto. sharetoOrigin 0 fills QQ and WA, 1 fills WX, and any other value leaves
     * all three empty.
     */
    public void sendLoveCard(LiveConsumeBean consumeBean, String sharetoOrigin) {
        UserBean user = UserManager.getInstance().getUser();
        SocketSendBean packet = new SocketSendBean();
        packet.param("_method_", "LoveCard");
        packet.param("toUid", consumeBean.uid);
        packet.param("to_user_nicename", consumeBean.user_nicename);

        packet.param("stream_id", streamName);
        packet.param("uid", liveBean.getUid());
        packet.param("user_nicename", liveBean.getUserNiceName());
        packet.param("liangname", user.getGoodName());
        packet.param("avatar", liveBean.getAvatar());
        packet.param("fans", user.getFans());
        packet.param("follows", user.getFollows());
        packet.param("level", user.getLevel());
        packet.param("level_anchor", user.getLevelAnchor());
        packet.param("level_vip", user.getVip_level());
        packet.param("QQ", sharetoOrigin.equals("0") ? user.getQQ() : "");
        packet.param("WX", sharetoOrigin.equals("1") ? user.getWx() : "");
        packet.param("WA", sharetoOrigin.equals("0") ? user.getWa() : "");
        socketClient.emitBroadcastFrom(packet, consumeBean.shareto);
    }

    @Override
    public void onLoveGift(LiveReceiveGiftBean bean) {
        // The base handling runs for every gift. Toy handling runs only in toy mode, and only for
        // gifts flagged islove 1.
        super.onLoveGift(bean);
        if (roomView != null) {
            if (beautyMode == 1) {
                if (bean.getIslove() == 1) {
                    roomView.onToyGift(bean);
                    handleLoveGift();
                }
            }
        }
    }

    @Override
    public void onLoveTime(LoveTimeBean bean) {

    }

    public void joinLive(String joinRes, int type, int typeVal, int beautyType, LiveLotteryBean bean) {
        // chatMode and the room type are set before the request, so they remain set even if
        // changeLive fails. The stream name comes from the join response and is used for the
        // request.
        chatMode = true;
        liveType = type;
        typeValue = typeVal;
        final JSONObject joinJson = JSON.parseObject(joinRes);
        streamName = joinJson.getString("stream");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFinished() {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void handleResult(int code, String msg, String[] info) {
                DebugLog.log("开播---changeLive---->" + (info.length > 0 ? info[0] : ""));
                if (code == 0) {
                    barrageFee = joinJson.getString("barrage_fee");
                    String playUrl = joinJson.getString("pull");
                    // The pull value is stored on liveBean as received. Its decrypted form only
                    // goes to the debug log.
                    DebugLog.log("createRoom----播放地址--->" + RsaUtils.decrypt(playUrl));
                    liveBean.setPull(playUrl);
                    // An isTxPush of "0" turns off nearest-IP selection on the push config.
                    if (joinJson.getString("isTxPush").equals("0")) {
                        ((PusherView) pusherController).pushConfig.enableNearestIP(false);
                    }
                    LiveBean liveMessage = new LiveBean();
                    liveMessage.setIslove(beautyType);
                    liveBean.setLottery(bean);
                    if (beautyControlView != null) {
                        beautyControlView.setVisibility(View.GONE);
                    }
                    // The ready panel's lottery moves into the room's LiveBean before the panel is
                    // removed and released.
                    if (streamPanel != null) {

                        liveMessage.setLottery(streamPanel.lottery);
                        streamPanel.removeFromParent();
                        streamPanel.release();
                    }
                    streamPanel = null;
                    // The room view is built only once. userlist_time is in seconds and becomes
                    // milliseconds, so 10 becomes 10000.
                    if (roomView == null) {
                        roomView = new LiveRoomView(context, liveMessage, container, (GifImageView) findViewById(R.id.gift_gif), (SVGAImageView) findViewById(R.id.gift_svga), containerWrap);
                        roomView.setLiveInfo(uid, streamName, joinJson.getIntValue("userlist_time") * 1000);
                        roomView.setVotes(joinJson.getString("votestotal"));
                        roomView.setActivity(LiveAnchorActivity.this);
                        UserBean self = UserManager.getInstance().getUser();
                        if (self != null) {
                            roomView.setIdText(self.getLiangNameTip());
                            roomView.setNameText(self.getUserNiceName());
                            roomView.setAvatar(self.getAvatar());
                            roomView.setLevelIcon(self.getLevelAnchor());
                        }
                        roomView.scheduleRefresh();
                        roomView.updateServerVisibility();
                        roomView.scheduleNetSpeed();
                        roomView.setAudienceAmountVisible(View.INVISIBLE);
                        // Toy mode starts only if beauty type 1 is requested and a toy is
                        // connected. Otherwise beautyMode stays 0.
                        if (beautyType == 1) {
                            if (UserManager.currentToy != null) {
                                beautyMode = beautyType;
                                //初始化数据
                                ToyManager.getInstance().init(getApplication());
                                roomView.registerToyHandler();

                            }
                        }
                    }
                    // The chat panel is built once, bound to the shared beauty data factory, and
                    // installed as the base class's funcPanel.
                    if (chatPanel == null) {
                        chatPanel = new AnchorFuncView(LiveAnchorActivity.this, container, LiveAnchorActivity.this);
                        chatPanel.beautyView.bindDataFactory(beautyDataFactory);
                        setPushListener(new PushConstants() {
                        });
                    }
                    funcPanel = chatPanel;
                    // An existing socket client is reused. It gets the current uid, stream and the
                    // lottery id from liveBean.
                    if (socketClient == null) {
                        socketClient = new LiveSocketClient(joinJson.getString("chatserver"), LiveAnchorActivity.this);
                    }
                    socketClient.setRoomInfo(uid, streamName,liveBean.getLottery().getLotteryid());
                    // URLs are stored only while a pusher exists. lastPushUrl from a status
                    // response can later override pushUrl on retry.
                    if (pusherController != null) {
                        pushUrl = joinJson.getString("push");
                        pullUrl = joinJson.getString("pull");
                        pusherController.setPushUrl(joinJson.getString("push"));
                    }
                    if (roomView != null) {
                        roomView.scheduleTimeTick();
                    }
                    // From here on a back press asks before ending the live session.
                    liveJoined = true;
                    guardInfo = new LiveGuardInfo();
                    int guardNum = joinJson.getIntValue("guard_nums");
                    guardInfo.setGuardNum(guardNum);
                    if (roomView != null) {
                        roomView.setGuardCount(guardNum);
                    }
                    int mLevel = joinJson.getIntValue("jackpot_level");
                    // fastjson's getIntValue gives 0 for a missing key, so the level label then
                    // shows "0". Only negative levels skip it.
                    if (mLevel >= 0) {
                        if (roomView != null) {
                            roomView.setLevelText(String.valueOf(mLevel));
                        }
                    }
                    if(roomView != null) {
                        JSONObject mTaskObject = joinJson.getJSONObject("taskinfo");
                        // This early return is the last step, so a missing or empty taskinfo only
                        // skips the task progress display.
                        if (mTaskObject == null || mTaskObject.isEmpty() || mTaskObject.size() == 0) {
                            return;
                        }
                        DebugLog.log("LiveAnchorActivity-----主播任务相关-----", mTaskObject.toString());
                        roomView.showTaskProgress(mTaskObject);
                    }
                } else {
                    ToastUtils2.show3(msg);
                }
            }
        };
        LiveApi.changeLive(streamName, callback);
    }

    /**
     * Shows toasts posted by the beauty control view, holding the activity only weakly.
     */
    private static class ToastHandler extends Handler {
        private final WeakReference<LiveAnchorActivity> weak;

        public ToastHandler(LiveAnchorActivity activity) {
            weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weak.get() == null) {
                return;
            }
            // For message 157800, a string in obj is shown as is. Otherwise arg1 is used as a
            // localized string id. Other message codes are ignored.
            switch (msg.what) {
                case 157800:
                    if (msg.obj != null) {
                        ToastUtils2.show3((String) msg.obj);
                    } else {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(msg.arg1));
                    }
                    break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        LiveApi.cancel("anchorCheckLive");
        // Any error while clearing the QR image is logged, so teardown continues.
        try {
            if (qrCodeView != null) {
                ImageLoader2.clearImage(this, qrCodeView);
            }
        } catch (Exception ex) {
            DebugLog.log(Log.getStackTraceString(ex));
        }
        super.onDestroy();
        DebugLog.log("LiveAnchorActivity-------onDestroy------->");
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        HomeRequests.cancelByTag("getQrCode");
        HomeRequests.cancelByTag("getBaseInfo");
    }

    // 网络检测结果回调
    @Override
    public void onResult(String key, String value) {
        try {
            // Ping and IP results are stored on streamData. Every result, with any key, triggers a
            // stream report through streamHandler. Errors are logged and swallowed.
            switch (key) {
                case "ping_full_info":
                    streamData.Ping = value;
                    break;
                case "ip":
                    streamData.IP = value;
                    break;
            }
            streamHandler.sendEmptyMessage(0);
        } catch (Exception ex) {
            DebugLog.log(Log.getStackTraceString(ex));
        }
    }

    public void setStreamPaused(boolean shouldPause) {
        // On the filter path the flag shows or hides the ready panel. Otherwise the flag is
        // ignored and the beauty view is toggled: outside chat mode the control view and ready
        // panel, in chat mode the chat beauty and function views.
        if (UserManager.getInstance().getConfig().getbelle_soft() == 1) {
            if (streamPanel != null) {
                if (shouldPause) {
                    streamPanel.showPanel();
                } else {
                    streamPanel.hidePanel();
                }
            }
        }else {
            if (!chatMode) {
                if (beautyControlView != null) {
                    if (beautyControlView.getVisibility() == View.GONE) {
                        beautyControlView.setVisibility(View.VISIBLE);
                        streamPanel.showPanel();
                    } else {
                        beautyControlView.setVisibility(View.GONE);
                        streamPanel.hidePanel();
                    }
                }
            } else {
                if (chatPanel.beautyView != null) {
                    if (chatPanel.beautyView.getVisibility() == View.GONE) {
                        chatPanel.beautyView.setVisibility(View.VISIBLE);
                        chatPanel.funcView.setVisibility(View.GONE);
                    } else {
                        chatPanel.beautyView.setVisibility(View.GONE);
                        chatPanel.funcView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void onWhiteLevelChanged(int value) {
        // Brightness and level changes both resend all three filter values from BeautyHelper.
        updateBeautyFilter();
    }

    public void showTaskGiftDialog(int taskGiftType) {
        // Does nothing until both uid and streamName are known.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(streamName)) {
            return;
        }
        ChooseTaskGiftDialog taskGiftDialog = new ChooseTaskGiftDialog();
        taskGiftDialog.setListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", uid);
        bundle.putString("liveStream", streamName);
        bundle.putInt("taskGiftType", taskGiftType);
        taskGiftDialog.setArguments(bundle);
        // Gift picks come back through onGiftSend, which forwards them to the personal task
        // dialog.
        taskGiftDialog.setGiftSendListener(this);
        taskGiftDialog.show(getSupportFragmentManager(), "LiveChooseTaskGiftDialogFragment");
    }
}
