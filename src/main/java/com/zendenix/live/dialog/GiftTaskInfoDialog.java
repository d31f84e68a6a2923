/*
 * Shows a bottom sheet with a title and up to two free-gift task progress rows for one stream.
 * Once the host activity is created, it reads the stream from the arguments, binds the row views
 * and requests the gift info. The response callback fills the title and the first row, and shows
 * the second row only when the list has a second entry. A nonzero result code closes the sheet and
 * shows the server message as a toast.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveReceiveGiftBean;
import com.zendenix.live.LiveApi;

import java.util.List;

//免费礼物 任务信息
public class GiftTaskInfoDialog extends BaseDialogFragment {
    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Starts empty and is replaced by the "stream" argument before the request is sent.
     */
    private String stream = "";
    private ImageView giftIcon1;
    private ImageView giftIcon2;
    private TextView giftName1;
    private TextView giftName2;
    private ProgressBar progress1;
    private ProgressBar progress2;
    private TextView current1;
    private TextView current2;
    private TextView max1;
    private TextView max2;
    private View secondGiftLayout;
    private TextView title;

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_task_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the method returns before any view is bound or any request is made, so
        // the layout stays unfilled.
        if (args == null) {
            return;
        }
        stream = args.getString("stream");
        giftIcon1 = (ImageView) findView(R.id.iv_gift_1);
        giftIcon2 = (ImageView) findView(R.id.iv_gift_2);
        giftName1 = (TextView) findView(R.id.tv_gift_name_1);
        giftName2 = (TextView) findView(R.id.tv_gift_name_2);
        progress1 = (ProgressBar) findView(R.id.pb_gift_1);
        progress2 = (ProgressBar) findView(R.id.pb_gift_2);
        current1 = (TextView) findView(R.id.tv_gift_current_process_1);
        current2 = (TextView) findView(R.id.tv_gift_current_process_2);
        max1 = (TextView) findView(R.id.tv_gift_max_1);
        max2 = (TextView) findView(R.id.tv_gift_max_2);
        title = (TextView) findView(R.id.tv_show_feedback);
        secondGiftLayout = findView(R.id.ll_add_2);
        loadGiftTask();
    }

    private void loadGiftTask() {
        // The callback below is the only place where the views are filled, and it relies on all
        // the view fields bound above.
        LiveApi.getGiftInfo(stream, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    // info[0] is a JSON object: "title" is a plain string, and "giftinfo" is a
                    // JSON array parsed into one bean per gift.
                    JSONObject obj = JSON.parseObject(info[0]);
                    String liveGiftTitle = obj.getString("title");
                    List<LiveReceiveGiftBean> giftBeans =
                            JSON.parseArray(obj.getString("giftinfo"), LiveReceiveGiftBean.class);

                    title.setText(liveGiftTitle);

                    // The first entry is read only when the list is not empty.
                    LiveReceiveGiftBean giftBean = giftBeans.isEmpty() ? null : giftBeans.get(0);
                    if (giftBean != null) {
                        // The bar's max is nums and its progress is extent. For example, nums 10
                        // and extent 3 draws the bar at 3/10 with the texts "3" and "10".
                        progress1.setMax(giftBean.getNums());
                        progress1.setProgress(giftBean.getExtent());
                        ImageLoader2.loadUrl(context, giftBean.getGiftIcon(), giftIcon1);
                        giftName1.setText(giftBean.getGiftName());
                        current1.setText(String.valueOf(giftBean.getExtent()));
                        max1.setText(String.valueOf(giftBean.getNums()));
                    }
                    // Only the first two entries are displayed and any further ones are ignored.
                    // With zero or one entry the second row is hidden instead.
                    if (giftBeans.size() > 1) {
                        // Checking first avoids setting a visibility the row already has.
                        if (secondGiftLayout.getVisibility() != View.VISIBLE) {
                            secondGiftLayout.setVisibility(View.VISIBLE);
                        }
                        // A null second entry leaves the now visible row with whatever the layout
                        // shows by default.
                        LiveReceiveGiftBean giftBean2 = giftBeans.get(1);
                        if (giftBean2 != null) {
                            progress2.setMax(giftBean2.getNums());
                            progress2.setProgress(giftBean2.getExtent());
                            ImageLoader2.loadUrl(context, giftBean2.getGiftIcon(), giftIcon2);
                            giftName2.setText(giftBean2.getGiftName());
                            current2.setText(String.valueOf(giftBean2.getExtent()));
                            max2.setText(String.valueOf(giftBean2.getNums()));
                        }
                    } else {
                        // INVISIBLE keeps the row's space in the layout, so the sheet height does
                        // not jump when the second row disappears.
                        if (secondGiftLayout.getVisibility() == View.VISIBLE) {
                            secondGiftLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    // The sheet is dismissed before the toast, so the message appears over the
                    // underlying screen.
                    dismiss();
                    ToastUtils2.show3(msg);
                }
            }
        });
    }


    @Override
    protected void configureWindow(Window window) {
        // Full width, 300dp high and pinned to the bottom, sliding in with the bottom-to-top
        // animation.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
