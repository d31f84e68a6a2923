/*
 * Shows the signed-in user's audience level by fetching their level record from the API and
 * filling an avatar, level labels, an experience line and a progress bar. onCreateView inflates
 * the layout, binds the views and starts the request. The request callback parses the response and
 * posts a LevelBean to a Handler as message 0, so showLevelInfo runs on the looper of the thread
 * that created the handler. onDestroyView cancels the request and onDetach drops any queued
 * message. Tapping the intro text or image opens a LevelDialog for the audience manual.
 */
package com.zendenix.main.anchorlevel;

import com.zendenix.common.utils.ToastUtils2;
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

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.LevelBean;
import com.zendenix.main.cash.level.LevelDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class LevelAudienceFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private LevelAudienceHandler handler;

    private ImageView avatarView;
    private ImageView introImage;
    private TextView introText;
    private TextView levelText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView expText;
    private ProgressBar expProgress;


    public LevelAudienceFragment() {
        // Required empty public constructor
    }

    public static LevelAudienceFragment newInstance() {
        return new LevelAudienceFragment();
    }


    private void bindViews() {
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        introImage = (ImageView) rootView.findViewById(R.id.img_intro);
        levelText = (TextView) rootView.findViewById(R.id.txt_level);
        currentLevelText = (TextView) rootView.findViewById(R.id.txt_level_current);
        nextLevelText = (TextView) rootView.findViewById(R.id.txt_level_next);
        expText = (TextView) rootView.findViewById(R.id.txt_exp);
        introText = (TextView) rootView.findViewById(R.id.txt_intro);
        expProgress = (ProgressBar) rootView.findViewById(R.id.pb_exp);

        introText.setOnClickListener(this);
        introImage.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_level_audience, container, false);

        // Created before loadLevelInfo runs, because the request callback posts its result to this
        // handler.
        handler = new LevelAudienceHandler(this);

        // Views must be bound before any result can reach showLevelInfo, which writes to them.
        bindViews();

        loadLevelInfo();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request kept under the "level.my" key, so no response is handled for a
        // torn-down view.
        ApiCalls.cancelRequest("level.my");
    }

    @Override
    public void onDetach() {
        // Only message code 0 is ever sent to this handler, so this clears every queued level
        // update.
        handler.removeMessages(0);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadLevelInfo(){

        ApiCalls.getMyLevel(new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String errorMsg, String[] results) {
                if (errorCode == 0) {

                    // A success with no result entries leaves the screen unchanged.
                    if (results.length == 0)return ;

                    // The first result is a JSON object whose "user" field holds the level record;
                    // that field's text is parsed a second time into a LevelBean.
                    LevelBean data = JSON.parseObject(JSON.parseObject(results[0]).getString("user"), LevelBean.class);
                    handler.sendMessage(handler.obtainMessage(0, data));

                } else {
                    // A non-zero code shows the server's own message as a toast.
                    ToastUtils2.show3(errorMsg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        });
    }

    private void showLevelInfo(LevelBean bean){
        try {
            ImageLoader2.loadWithFallbackUrl(getContext(), UserManager.getInstance().getUser().getAvatarThumb(), UserManager.getInstance().getUser().getAvatar(), this.avatarView);

            levelText.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf(UserManager.getInstance().getUser().getLevel())));

            // Shows the current score and the amount still needed, next_score minus score: for
            // score 30 and next_score 120 the second value is 90.
            expText.setText(LocaleStrings.getLocalizedString(R.string.level_exp, bean.score, new BigDecimal(bean.next_score).subtract(new BigDecimal(bean.score))));

            currentLevelText.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf(bean.levelid)));
            // The next-level label is simply levelid plus one, so level 4 shows 5.
            nextLevelText.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, String.valueOf((Integer.valueOf(bean.levelid) + 1))));

            BigDecimal score = new BigDecimal(bean.score);

            BigDecimal nextScore = new BigDecimal(bean.next_score);

            // Progress is score divided by next_score, rounded half up to two decimals, then
            // multiplied by 100: 30/120 gives 0.25 and so 25, and 1/3 gives 0.33 and so 33. A
            // next_score of zero throws ArithmeticException, which the catch below logs, so the
            // bar is not updated.
            BigDecimal percent = score.divide(nextScore, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));

            int progress = percent.intValue();

            expProgress.setProgress(progress);
        } catch (Exception e) {
            // Any failure, such as an unparsable number, is only logged; fields already set keep
            // their new values.
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onClick(View v) {

        Bundle args = new Bundle();
        // The dialog title is the manual string formatted with the audience-level label, and
        // "type" tells LevelDialog which manual to show.
        args.putString("TITLE", LocaleStrings.getLocalizedString(R.string.level_manual, LocaleStrings.getLocalizedString(R.string.level_audience_level)));
        args.putString("type", "audience");

        LevelDialog fragment = new LevelDialog();

        fragment.setArguments(args);

        fragment.show(getFragmentManager(), LevelDialog.class.getSimpleName());
    }

    private static class LevelAudienceHandler extends Handler {

        LevelAudienceFragment fragment;

        public LevelAudienceHandler(LevelAudienceFragment fragment) {
            this.fragment = new WeakReference<>(fragment).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) return;
            // msg.obj carries the LevelBean posted from loadLevelInfo.
            fragment.showLevelInfo((LevelBean) msg.obj);
        }
    }
}
