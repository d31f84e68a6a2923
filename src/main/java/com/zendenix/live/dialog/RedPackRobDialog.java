/*
 * A dialog lets a live-room viewer grab a red pack. It either counts down until grabbing opens or
 * goes straight to a pulsing grab prompt, then calls LiveApi.rob and switches to a win view or a
 * result message. The setters must run before onActivityCreated, which binds no views unless
 * redPack and a non-empty roomId are present. Countdown text comes from two places: a local
 * CountDownTimer, and onEvent calls from the adapter, which receives this dialog as its callback
 * and can read the pack id through getValue. onDestroyView reports the robbed flag and detaches
 * from the adapter, the timer and the pending request.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveRoomActivity;
import com.zendenix.live.adapter.RedPackAdapter;
import com.zendenix.live.bean.RedPackBean;
import com.zendenix.live.contract.IntEventSource;
import com.zendenix.live.LiveApi;
import com.zendenix.live.gift.LiveNavigator;
import com.zendenix.live.views.LiveRoomView;

public class RedPackRobDialog extends BaseDialogFragment implements View.OnClickListener, IntEventSource {

    private View robGroup;
    private View robGroupOne;
    private View resultGroup;
    private View winGroup;
    private View waitGroup;
    private View animatedTextView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView title2View;
    private TextView msgView;
    private TextView winTipView;
    private TextView winCoinView;
    private TextView countDownView;
    private View robButton;

    private RobCallback callback;
    private RedPackBean redPack;
    private String roomId;
    private String liveId;
    /**
     * Set only on the hand-off to the result dialog, and reported to the callback when the view is
     * destroyed.
     */
    private boolean robbed;
    private RedPackAdapter manager;
    private String sessionKey;
    /**
     * Created only for delayed packs; cancelled and cleared in onDestroyView.
     */
    private CountDownTimer robTimer;

    /**
     * Static, so every instance shares it; it is passed on to RedPackResultDialog and used to
     * refresh the red pack list after a grab.
     */
    public static LiveRoomView liveView;

    public void setRedPack(RedPackBean redPack) {
        this.redPack = redPack;
    }

    public void setCallback(RobCallback callback) {
        this.callback = callback;
    }

    public void setManager(RedPackAdapter manager) {
        this.manager = manager;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_red_pack_rob2;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_rob) {
            // Disabled before the request so repeated taps cannot send more rob calls. Only the
            // success branch that returns data turns it back on; on every other outcome it stays
            // disabled.
            robButton.setEnabled(false);
            rob();
        } else if (viewId == R.id.btn_detail|| viewId == R.id.btn_detail_2) {
            showResultDialog();
        }
    }

    private void showResultDialog() {
        RedPackResultDialog.liveRoomView = liveView;
        RedPackResultDialog resultDialog = new RedPackResultDialog();
        resultDialog.setListener((LiveRoomActivity) context);
        resultDialog.setStream(roomId);
        resultDialog.setRedPack(redPack);
        resultDialog.showError(liveId);
        resultDialog.setRedPackKey(sessionKey);
        // Set before dismiss because dismissing destroys the view, and onDestroyView reports this
        // flag to the callback.
        robbed = true;
        dismiss();
        resultDialog.show(((LiveRoomActivity) context).getSupportFragmentManager(), "LiveRedPackResultDialogFragment");
    }

    // event is the number of seconds left before robbing opens; 0 means it is open now
    @Override
    public void onEvent(int event) {
        if (event == 0) {
            // The visibility checks make repeated ticks cheap: visibility changes only on the
            // first call after the state flips.
            if (waitGroup != null && waitGroup.getVisibility() == View.VISIBLE) {
                waitGroup.setVisibility(View.INVISIBLE);
            }
            showRobAnimation();
        } else {
            if (waitGroup != null && waitGroup.getVisibility() != View.VISIBLE) {
                waitGroup.setVisibility(View.VISIBLE);
            }
            if (countDownView != null) {
                // Seconds are converted to milliseconds to match the timer's onTick, so a value of
                // 65 is formatted as 65000 ms.
                countDownView.setText(NumberFormatUtils.formatDuration(event * 1000));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On this early return every view field stays null, which is why the later methods
        // null-check their views.
        if (redPack == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        robGroup = rootView.findViewById(R.id.rob_group);
        robGroupOne = rootView.findViewById(R.id.rob_group_1);
        resultGroup = rootView.findViewById(R.id.result_group);
        winGroup = rootView.findViewById(R.id.win_group);
        waitGroup = rootView.findViewById(R.id.wait_group);
        animatedTextView = rootView.findViewById(R.id.text);
        avatarView = rootView.findViewById(R.id.avatar);
        nameView = rootView.findViewById(R.id.name);
        titleView = rootView.findViewById(R.id.title);
        title2View = rootView.findViewById(R.id.title2);
        msgView = rootView.findViewById(R.id.msg);
        winTipView = rootView.findViewById(R.id.win_tip);
        winCoinView = rootView.findViewById(R.id.win_coin);
        countDownView = rootView.findViewById(R.id.count_down);

        robButton = rootView.findViewById(R.id.btn_rob);
        robButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_detail).setOnClickListener(this);

        ImageLoader2.loadWithDefaultPlaceholder(context,redPack.getAvatar(), avatarView);
        nameView.setText(redPack.getname());
        titleView.setText(redPack.getTitle());
        title2View.setText(redPack.getTitle());
        // A pack with send type 1 and a non-zero rob time opens later. For example, a rob time of
        // 30 gives a 30000 ms timer that ticks every 1000 ms and then shows the grab prompt.
        if (redPack.getSendType() == 1 && redPack.getRobTime() != 0) {
            waitGroup.setVisibility(View.VISIBLE);
            if (countDownView != null) {
                robTimer = new CountDownTimer(redPack.getRobTime() * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        countDownView.setText(NumberFormatUtils.formatDuration(l));
                    }

                    @Override
                    public void onFinish() {
                        showRobAnimation();
                    }
                }.start();
            }
            if (manager != null) {
                // Registers this dialog so the adapter can push countdown updates through onEvent.
                manager.setRedPackCallback(this);
            }
        } else {
            // Packs that are not delayed show the grab prompt at once.
            showRobAnimation();
        }
    }

    private void rob() {
        if (redPack == null) {
            return;
        }
        if (manager != null) {
            // The adapter marks the pack before the request is sent, whatever the request's
            // outcome turns out to be.
            manager.markRobbed(redPack.getId());
        }
        LiveApi.rob(roomId, redPack.getId(),liveId, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] data) {
                // 2001, 2002 and 2004 are handled the same way as success
                if (code == 0 || code == 2001 || code == 2002 || code==2004) {
                    if (liveView != null) {
                        LiveRedPackListDialog redPackListDialog = liveView.redPackListDialog;
                        if (redPackListDialog != null) {
                            redPackListDialog.refresh();
                        }
                    }
                    // data[0] is a JSON object read for "win" and "msg". A win above zero shows
                    // the amount; otherwise "msg" is shown as the result text.
                    if (data.length > 0) {
                        if (liveView != null) {
                            liveView.setRedPackVisible(true);
                        }
                        JSONObject obj = JSON.parseObject(data[0]);
                        int win = obj.getIntValue("win");
                        if (win > 0) {
                            robButton.setEnabled(true);
                            showWin(String.valueOf(win));
                        } else {
                            robButton.setEnabled(true);
                            showResult(obj.getString("msg"));
                        }

                        if (redPack!=null){
                            // Runs after either a win or a no-win result, so both outcomes reset
                            // the pack's rob flag to 0.
                            redPack.setIsRob(0);
                            robButton.setEnabled(true);
                        }
                    } else {
                        showResult(getString(R.string.live_slow));
                    }
                    } else if (code == 2003)  {
                    showResult(getString(R.string.live_level_tip));
                } else {
                    ToastUtils2.show3(msg);
                }


            }

            @Override
            public void onTokenExpired() {
                LiveNavigator.openLogin(context);
            }
        });
    }

    @Override
    public int getValue() {
        // Returns the pack id so the adapter can tell which pack this dialog shows; 0 means no
        // pack has been set.
        return redPack != null ? redPack.getId() : 0;
    }

    /**
     * Notifies the callback first, then stops the pulse, hides robGroup and shows the amount
     * inside winGroup.
     */
    private void showWin(String givemoney) {
        if (callback != null) {
            callback.onWinShown();
        }
        if (animatedTextView != null) {
            animatedTextView.clearAnimation();
        }
        if (robGroup != null && robGroup.getVisibility() == View.VISIBLE) {
            robGroup.setVisibility(View.INVISIBLE);
        }
        if (winGroup != null && winGroup.getVisibility() != View.VISIBLE) {
            winGroup.setVisibility(View.VISIBLE);
        }
        if (winCoinView != null) {
            winCoinView.setText(givemoney);
        }
        if (winTipView != null) {
            // The format gets the sender name plus two empty strings, filling whatever extra
            // placeholders the resource has.
            winTipView.setText(String.format(context.getString(R.string.live_get),  redPack.getname(),"",""));
        }
    }

    /**
     * Unlike showWin, this hides robGroupOne instead of robGroup and shows resultGroup.
     */
    private void showResult(String msg) {
        if (animatedTextView != null) {
            animatedTextView.clearAnimation();
        }
        if (robGroupOne != null && robGroupOne.getVisibility() == View.VISIBLE) {
            robGroupOne.setVisibility(View.INVISIBLE);
        }
        if (resultGroup != null && resultGroup.getVisibility() != View.VISIBLE) {
            resultGroup.setVisibility(View.VISIBLE);
        }
        if (msgView != null) {
            msgView.setText(msg);
        }
    }

    /**
     * The visibility check makes this run once: the timer's onFinish and onEvent(0) can both call
     * it, but only the first call starts the animation. animatedTextView is not null-checked here;
     * robGroupOne is bound in the same step, so when robGroupOne exists, animatedTextView has been
     * looked up too.
     */
    private void showRobAnimation() {
        if (robGroupOne != null && robGroupOne.getVisibility() != View.VISIBLE) {
            robGroupOne.setVisibility(View.VISIBLE);
            // Scales from 1x to 2x around the view's centre, 500 ms each way, repeating forever in
            // reverse until clearAnimation.
            ScaleAnimation red = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            red.setDuration(500);
            red.setRepeatCount(-1);
            red.setRepeatMode(ScaleAnimation.REVERSE);
            animatedTextView.startAnimation(red);
        }
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dpToPx(300);
        // The window is 300 dp wide and 390 dp tall, centred on screen.
        lp.height = DensityUtils.dpToPx(340 + 50);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        // The robbed state is reported before the callback is cleared, so the listener always
        // hears the final state once.
        if (callback != null) {
            callback.onRobbedChanged(robbed);
        }
        callback = null;

        if (manager != null) {
            manager.setRedPackCallback(null);
        }
        manager = null;

        // Cancels any in-flight request tagged "robRedPack", and the timer is stopped, so neither
        // touches views after they are gone.
        LiveApi.cancel("robRedPack");
        if (robTimer != null) {
            robTimer.cancel();
            robTimer = null;
        }
        if (animatedTextView != null) {
            animatedTextView.clearAnimation();
        }
        super.onDestroyView();
    }

    /**
     * onWinShown fires when a win is displayed; onRobbedChanged fires once as the view is
     * destroyed.
     */
    public interface RobCallback {
        void onWinShown();

        void onRobbedChanged(boolean robbed);
    }
}
