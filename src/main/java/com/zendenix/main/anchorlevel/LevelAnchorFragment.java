/*
 * Shows the signed-in user's anchor level. On view creation it requests the user's level, takes
 * the "anchor" object from the first info entry as a LevelBean, and passes it in a Handler message
 * to showLevel, which fills the avatar, level labels, remaining experience and progress bar. The
 * handler is created in onCreateView before loadLevel, so it exists when the reply arrives.
 * onDestroyView cancels requests tagged "level.my" and onDetach drops any queued message. Tapping
 * the intro text or its icon opens a LevelDialog for the anchor level manual.
 */
package com.zendenix.main.anchorlevel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.LevelBean;
import com.zendenix.main.cash.level.LevelDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * 主播等级
 */
public class LevelAnchorFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * Created in onCreateView on the main thread, so the messages it handles run showLevel on that
     * thread.
     */
    private LevelHandler handler;
    private TextView levelView;
    private TextView expView;
    private TextView levelCurrentView;
    private TextView levelNextView;
    private TextView introView;
    private ProgressBar expProgress;
    private ImageView avatarView;
    private ImageView introIconView;

    public static LevelAnchorFragment newInstance() {
        return new LevelAnchorFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_level_anchor, container, false);
        handler = new LevelHandler(this);
        bindViews();
        // Runs after bindViews because the reply ends in showLevel, which writes to the bound
        // views.
        loadLevel();
        return rootView;
    }

    private void loadLevel() {
        ApiCalls.getMyLevel(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                // A code of 0 with an empty info array ends silently and leaves the views
                // unfilled. Any other code only shows the server message.
                if (code == 0) {
                    if (info.length == 0) {
                        return;
                    }
                    // The level data is nested: info[0] is an object whose "anchor" field holds
                    // the JSON that is mapped to LevelBean.
                    String anchorJson = com.alibaba.fastjson.JSON.parseObject(info[0]).getString("anchor");
                    LevelBean levelBean = com.alibaba.fastjson.JSON.parseObject(anchorJson, LevelBean.class);
                    // Message what 0 is the value that onDetach removes with removeMessages(0).
                    handler.sendMessage(handler.obtainMessage(0, levelBean));
                } else {
                    ToastUtils2.show3(msg);
                }

            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        });
    }

    private void bindViews() {
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        introIconView = (ImageView) rootView.findViewById(R.id.img_intro);
        levelView = (TextView) rootView.findViewById(R.id.txt_level);
        levelCurrentView = (TextView) rootView.findViewById(R.id.txt_level_current);
        levelNextView = (TextView) rootView.findViewById(R.id.txt_level_next);
        expView = (TextView) rootView.findViewById(R.id.txt_exp);
        introView = (TextView) rootView.findViewById(R.id.txt_intro);
        expProgress = (ProgressBar) rootView.findViewById(R.id.pb_exp);

        introView.setOnClickListener(this);
        introIconView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Any exception while filling the views is logged and swallowed, such as the
     * ArithmeticException from BigDecimal when next_score is zero. Fields set before the throw
     * keep their new values and the rest keep their old ones.
     */
    private void showLevel(LevelBean levelBean) {
        try {
            //头像
            ImageLoader2.loadWithFallbackUrl(getContext(), UserManager.getInstance().getUser().getAvatarThumb(), UserManager.getInstance().getUser().getAvatar(), avatarView);
            //等级
            levelView.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf(levelBean.levelid)));
            // Shows the current score and how much is left to the next level. With score 350 and
            // next_score 1000, the second value is 650, computed exactly with BigDecimal.
            expView.setText(LocaleStrings.getLocalizedString(R.string.level_exp, levelBean.score, new BigDecimal(levelBean.next_score).subtract(new BigDecimal(levelBean.score))));
            //当前等级
            levelCurrentView.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf(levelBean.levelid)));
            // The next-level label is the current level plus one, so level 7 shows 8.
            levelNextView.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf(Integer.valueOf(levelBean.levelid) + 1)));
            // The ratio is rounded half up to two decimals before scaling, so progress is a whole
            // percent. For example, 350/1000 gives 0.35 and then 35, and 1/3 gives 0.33 and then
            // 33.
            int progress = new BigDecimal(levelBean.score).divide(new BigDecimal(levelBean.next_score),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
            expProgress.setProgress(progress);
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged "level.my" once the views this fragment writes to are
        // gone.
        ApiCalls.cancelRequest("level.my");
    }

    @Override
    public void onDetach() {
        // Drops a level result still in the queue so showLevel does not run after detach.
        handler.removeMessages(0);
        super.onDetach();
    }

    /**
     * Forwards the LevelBean carried in msg.obj to the fragment's showLevel on the handler's
     * thread, and drops the message when the fragment reference is null.
     */
    private static class LevelHandler extends Handler {

        LevelAnchorFragment fragment;

        public LevelHandler(LevelAnchorFragment fragment) {
            this.fragment = new WeakReference<>(fragment).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) {
                return;
            }
            fragment.showLevel((LevelBean) msg.obj);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, from the intro text or its icon, opens the same dialog. The title wraps the
        // anchor level string in the manual format, and type "anchor" goes in the arguments.
        Bundle args = new Bundle();
        args.putString("TITLE", LocaleStrings.getLocalizedString(R.string.level_manual, LocaleStrings.getLocalizedString(R.string.live_anchor_level)));
        args.putString("type", "anchor");
        LevelDialog dialog = new LevelDialog();
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), LevelDialog.class.getSimpleName());
    }
}
