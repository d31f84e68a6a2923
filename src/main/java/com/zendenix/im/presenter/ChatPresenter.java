package com.zendenix.im.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.views.BaseView;
import com.zendenix.im.R;
import com.zendenix.im.bean.ImUserBean;
import com.zendenix.im.http.ImApiRequests;

import java.util.Arrays;
import java.util.List;

/**
 * The chat list: the signed-in user's conversations, page by page. A row click and the back
 * button go to the Callback. The int argument is the style: 0 light, anything else dark.
 */
public class ChatPresenter extends BaseView {
    private int style;
    private Callback callback;
    private CommonRefreshView refreshView;

    public ChatPresenter(Context context, ViewGroup parentView, int style) {
        super(context, parentView, style);
    }

    @Override
    protected void setTheme(Object... args) {
        style = (Integer) args[0];
    }

    @Override
    protected int getLayoutId() {
        return style == 0 ? R.layout.view_sys_msg : R.layout.view_sys_msg_dark;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titleView)).setText(R.string.im_chat_list);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            if (callback != null) callback.onBack();
        });
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(style == 0 ? R.layout.view_no_data_sys_msg : R.layout.view_no_data_sys_msg_dark);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        final ChatAdapter adapter = new ChatAdapter(context);
        adapter.setItemListener((bean, position) -> {
            if (callback != null) callback.onUserClick(bean);
        });
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ImUserBean>() {
            @Override
            public BaseAdapter2<ImUserBean> getAdapter() {
                return adapter;
            }

            @Override
            public List<ImUserBean> parseData(String[] info) {
                return JSON.parseArray(Arrays.toString(info), ImUserBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ImApiRequests.loadChatList(page, callback);
            }
        });
    }

    public void refresh() {
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
        ImApiRequests.cancelRequest("getChatList");
    }

    public interface Callback {
        void onUserClick(ImUserBean bean);

        void onBack();
    }

    private class ChatAdapter extends BaseAdapter2<ImUserBean> {
        ChatAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(style == 0 ? R.layout.item_sys_msg : R.layout.item_sys_msg_dark, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImUserBean bean = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.content)).setText(bean.userNiceName + ": " + bean.lastMessage);
            ((TextView) holder.itemView.findViewById(R.id.time)).setText(bean.lastTime);
            ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar, (ImageView) holder.itemView.findViewById(R.id.img));
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(bean, position);
            });
        }
    }
}
