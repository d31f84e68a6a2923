/*
 * Shows rows of LiveShutUpBean users, each with an avatar, name, sex icon, level icon and a delete
 * button. The list and the item listener come from BaseAdapter2. The delete button reports its
 * row's bean and position through that listener, and removeUser drops a user by uid. Binding
 * happens in the payload overload, which lets a payload refresh skip reloading images and text.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveShutUpBean;

import java.util.List;

public class ShutUpAdapter extends BaseAdapter2<LiveShutUpBean> {

    /**
     * One listener is shared by all rows; bind stores each row's position in the button tag, and
     * this reads it back to look up the bean in data.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if (obj != null) {
                int position = (Integer) obj;
                // Without a registered listener, taps on delete do nothing.
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };

    public ShutUpAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShutUpViewHolder(inflater.inflate(R.layout.item_shut_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object payload = null;
        // Only the first payload is considered; an empty payload list means a full bind.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((ShutUpViewHolder) holder).bind(data.get(position), position, payload);
    }

    public void removeUser(String uid) {
        // A null or empty uid is ignored and leaves the list untouched.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int index = -1, size = data.size();
        // The scan stops at the first bean whose uid matches, so only one entry is removed even if
        // the uid appears more than once.
        for (int i = 0; i < size; i++) {
            LiveShutUpBean bean = data.get(i);
            if (uid.equals(bean.getUid())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            data.remove(index);
            // A full refresh is needed because every row after the removed one moves up, and
            // rebinding rewrites the position tags the delete listener depends on.
            notifyDataSetChanged();
        }
    }

    class ShutUpViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameView;
        ImageView sexView;
        ImageView levelView;
        View deleteButton;

        public ShutUpViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(deleteListener);
        }

        void bind(LiveShutUpBean bean, int position, Object payload) {
            // The tag is refreshed on every bind, including payload binds, so positions stay
            // correct after the list shifts.
            deleteButton.setTag(position);
            // A non-null payload updates only the tag and keeps the loaded avatar, name and icons.
            if (payload == null) {
                ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatar);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                // The level icon is loaded only when UserManager knows a LevelBean for this level.
                LevelBean levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
                if (levelBean != null) {
                    ImageLoader2.loadUrl(context, levelBean.getThumb(), levelView);
                }
            }
        }
    }
}
