/*
 * Binds SystemMessageBean items to RecyclerView rows, using the data list and inflater inherited
 * from BaseAdapter2. The style fixed at construction picks one row layout for every row. One
 * background drawable, looked up once through UserManager, is shown as the icon of every row, next
 * to the message content and its add time.
 */
package com.zendenix.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.im.R;
import com.zendenix.im.bean.SystemMessageBean;

public class SystemMessageAdapter extends BaseAdapter2<SystemMessageBean> {

    private int style;
    private Drawable background;

    public SystemMessageAdapter(Context context,int style) {
        super(context);
        this.style = style;
        UserManager.init();
        int bgResId = UserManager.getBackgroundResId();
        // A resource id of 0 loads no drawable, so background stays null and every row's icon
        // shows no image.
        if (bgResId != 0) {
            background = ContextCompat.getDrawable(context, bgResId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Style 0 uses item_sys_msg, and any other value, such as the 1 that BottomDialog passes,
        // uses item_sys_msg_dark.
        if (style == 0) {
            vh = new MessageViewHolder(inflater.inflate(R.layout.item_sys_msg, parent, false));
        } else {
            vh = new MessageViewHolder(inflater.inflate(R.layout.item_sys_msg_dark, parent, false));
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // viewType is ignored and both layouts produce a MessageViewHolder, so the cast in the
        // next step always holds.
        SystemMessageBean bean = data.get(position);
        ((MessageViewHolder) holder).bind(bean);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        ImageView iconView;
        TextView timeView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.content);
            timeView = (TextView) itemView.findViewById(R.id.time);
            iconView = (ImageView) itemView.findViewById(R.id.img);
        }

        void bind(SystemMessageBean bean) {
            contentView.setText(bean.getContent());
            timeView.setText(bean.getAddtime());
            iconView.setImageDrawable(background);
        }
    }
}
