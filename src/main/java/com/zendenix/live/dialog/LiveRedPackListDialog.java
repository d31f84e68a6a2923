package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.LiveApi;
import com.zendenix.live.R;
import com.zendenix.live.adapter.RedPackAdapter;
import com.zendenix.live.bean.RedPackBean;

import java.util.Arrays;

/**
 * The red packets of a room (arguments "liveUid" and "stream"), each with its countdown; tapping
 * one opens it to be robbed. refresh() loads the list again after a rob.
 */
public class LiveRedPackListDialog extends BaseDialogFragment implements ItemClickListener<RedPackBean> {
    private RecyclerView recyclerView;
    private RedPackAdapter adapter;
    private String liveUid;
    private String stream;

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
        return R.layout.dialog_live_red_pack_list;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(360);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        liveUid = getArguments().getString("liveUid");
        stream = getArguments().getString("stream");
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refresh();
    }

    public void refresh() {
        LiveApi.getRedPackList(stream, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code != 0 || recyclerView == null) {
                    return;
                }
                if (adapter != null) {
                    adapter.release();
                }
                adapter = new RedPackAdapter(context, JSON.parseArray(Arrays.toString(info), RedPackBean.class));
                adapter.setClickListener(LiveRedPackListDialog.this);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onItemClick(RedPackBean bean, int position) {
        RedPackRobDialog dialog = new RedPackRobDialog();
        dialog.setRedPack(bean);
        dialog.setRoomId(stream);
        dialog.setLiveId(liveUid);
        dialog.setManager(adapter);
        dialog.show(getFragmentManager(), "LiveRedPackRobDialogFragment");
    }

    @Override
    public void onDestroyView() {
        LiveApi.cancel("getRedPackList");
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }
}
