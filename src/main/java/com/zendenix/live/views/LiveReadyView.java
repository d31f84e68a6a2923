package com.zendenix.live.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenix.common.bean.LiveClassBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.views.BaseView;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.bean.LiveLotteryBean;
import com.zendenix.live.bean.LiveRoomTypeBean;
import com.zendenix.live.dialog.LiveClassDialog;
import com.zendenix.live.dialog.LotteryChooseDialog;
import com.zendenix.live.dialog.RoomTimeDialog;
import com.zendenix.live.dialog.RoomTypeDialog;

/**
 * The anchor's set-up panel, shown over the camera preview before going live: the title, the
 * channel, the room type (a password, a ticket price or a per-minute price), the lottery that the
 * room plays and the mode (normal or love, with a toy). "Go live" creates the room and hands it
 * to LiveAnchorActivity.joinLive.
 */
public class LiveReadyView extends BaseView implements View.OnClickListener {
    private final int liveSdk;
    private final int haveStore;
    /** The lottery chosen for the room. */
    public LiveLotteryBean lottery;
    private int classId;
    private int type;
    private String typeVal = "0";
    private int beautyType;
    private EditText titleEdit;
    private TextView classText, typeText, lotteryText, modeText;
    private View panel;

    public LiveReadyView(Context context, ViewGroup parentView, int liveSdk, int haveStore) {
        super(context, parentView);
        this.liveSdk = liveSdk;
        this.haveStore = haveStore;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready;
    }

    public void prepare() {
        inflate();
    }

    /** Hands the panel's FaceUnity beauty view to the activity. */
    public void start() {
        LiveAnchorActivity activity = (LiveAnchorActivity) context;
        activity.beautyControlView = findViewById(R.id.beauty_control);
        activity.bindBeautyHandler();
    }

    @Override
    protected void initViews() {
        panel = findViewById(R.id.ready_panel);
        titleEdit = findViewById(R.id.edit_title);
        classText = findViewById(R.id.tv_class);
        typeText = findViewById(R.id.tv_room_type);
        lotteryText = findViewById(R.id.tv_lottery);
        modeText = findViewById(R.id.tv_mode);
        for (int id : new int[]{R.id.tv_class, R.id.tv_room_type, R.id.tv_lottery, R.id.tv_mode, R.id.btn_beauty,
                R.id.btn_start, R.id.btn_close}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void showPanel() {
        panel.setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        panel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void release() {
        LiveApi.cancel("createRoom");
    }

    @Override
    public void onClick(View v) {
        final LiveAnchorActivity activity = (LiveAnchorActivity) context;
        int id = v.getId();
        if (id == R.id.tv_class) {
            LiveClassDialog dialog = new LiveClassDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("classID", classId);
            dialog.setArguments(bundle);
            dialog.setListener(new Callback<LiveClassBean>() {
                @Override
                public void onResult(LiveClassBean bean) {
                    classId = bean.getId();
                    classText.setText(bean.getName());
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "LiveClassDialogFragment");
        } else if (id == R.id.tv_room_type) {
            RoomTypeDialog dialog = new RoomTypeDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("checkedId", type);
            dialog.setArguments(bundle);
            dialog.setListener(new Callback<LiveRoomTypeBean>() {
                @Override
                public void onResult(LiveRoomTypeBean bean) {
                    chooseType(bean);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
        } else if (id == R.id.tv_lottery) {
            LotteryChooseDialog dialog = new LotteryChooseDialog();
            dialog.setSelectListener(new Callback<LiveLotteryBean>() {
                @Override
                public void onResult(LiveLotteryBean bean) {
                    lottery = bean;
                    lotteryText.setText(bean.getCnname());
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "LiveLotteryChooseDialogFragment");
        } else if (id == R.id.tv_mode) {
            DialogUtils.showChooser(context, new Integer[]{R.string.live_mode_normal, R.string.live_mode_love},
                    new DelegatingListener(this));
        } else if (id == R.id.btn_beauty) {
            activity.onEvent(2001);
        } else if (id == R.id.btn_start) {
            createRoom(activity);
        } else if (id == R.id.btn_close) {
            activity.onBackPressed();
        }
    }

    /** Type 1 asks for the password, 2 for the ticket price, 3 for the price per minute. */
    private void chooseType(final LiveRoomTypeBean bean) {
        if (bean.getId() == 1) {
            DialogUtils.showInputDialog(context, LocaleStrings.getLocalizedString(R.string.home_alertMessage), 4, 0,
                    new DialogCallbackAdapter(this, bean));
        } else if (bean.getId() == 2) {
            DialogUtils.showInputDialog(context, LocaleStrings.getLocalizedString(R.string.live_set_tick), 1, 8,
                    new DialogConfirmListener(this, bean));
        } else if (bean.getId() == 3) {
            RoomTimeDialog dialog = new RoomTimeDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("checkedCoin", type == 3 ? Integer.parseInt(typeVal) : 0);
            dialog.setArguments(bundle);
            dialog.setOnConfirmListener(new Callback<Integer>() {
                @Override
                public void onResult(Integer coin) {
                    setType(bean, String.valueOf(coin));
                }
            });
            dialog.show(((LiveAnchorActivity) context).getSupportFragmentManager(), "LiveTimeDialogFragment");
        } else {
            setType(bean, "0");
        }
    }

    private void setType(LiveRoomTypeBean bean, String value) {
        type = bean.getId();
        typeVal = value;
        typeText.setText(bean.getName());
    }

    /** The password of a type 1 room. */
    public void onPasswordEntered(LiveRoomTypeBean bean, Dialog dialog, String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show2(R.string.home_alertMessage);
            return;
        }
        dialog.dismiss();
        setType(bean, text);
    }

    /** The ticket price of a type 2 room. */
    public void onTicketPriceEntered(LiveRoomTypeBean bean, Dialog dialog, String text) {
        if (TextUtils.isEmpty(text) || Integer.parseInt(text) <= 0) {
            ToastUtils2.show2(R.string.live_tick_price);
            return;
        }
        dialog.dismiss();
        setType(bean, text);
    }

    /** The mode chooser: love mode sends the room's love gifts to the anchor's toy. */
    public void onModeChosen(String text, int tag) {
        beautyType = tag == R.string.live_mode_love ? 1 : 0;
        modeText.setText(text);
    }

    private void createRoom(final LiveAnchorActivity activity) {
        if (lottery == null) {
            ToastUtils2.show2(R.string.live_select_lottery);
            return;
        }
        LiveApi.createRoom(titleEdit.getText().toString().trim(), classId, type, typeVal, lottery.getLotteryid(),
                new ApiCallback() {
                    @Override
                    public void handleResult(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            activity.joinLive(info[0], type, type == 1 ? 0 : Integer.parseInt(typeVal), beautyType, lottery);
                        } else {
                            ToastUtils2.show3(msg);
                        }
                    }
                });
    }
}
