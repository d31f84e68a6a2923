/*
 * Shows a list of shut-up (LiveShutUpBean) users, each row with an avatar, name, gender icon,
 * level badge and a delete button. BaseAdapter2 supplies the data list, inflater, context and item
 * listener used here. All binding goes through the payload-aware onBindViewHolder, which hands the
 * first payload to ShutUpViewHolder.bind. A delete tap reads the row position stored as the
 * button's tag and reports the item at that position to the listener. removeByUid drops the first
 * row with a matching uid and refreshes every row so the stored position tags stay correct.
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

public class BlackListAdapter extends BaseAdapter2<LiveShutUpBean> {


    public BlackListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShutUpViewHolder(inflater.inflate(R.layout.item_black,parent,false));
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is used; null means a full bind.
        Object payload = payloads.size()>0?payloads.get(0):null;
        ((ShutUpViewHolder) holder).bind(data.get(position),position,payload);
    }

    private View.OnClickListener onDeleteClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row position written in bind; a button that has not been bound yet
            // has no tag, so the tap is ignored.
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };



    class ShutUpViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        ImageView levelView;
        View deleteView;

        public ShutUpViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            deleteView = itemView.findViewById(R.id.btn_delete);
            // One listener is shared by every row and tells rows apart only by the view tag.
            deleteView.setOnClickListener(onDeleteClick);
        }

        void bind(LiveShutUpBean bean, int position, Object payload){
            // Set on every bind, even a partial one, so a recycled button always points at its
            // current position.
            deleteView.setTag(position);
            if (payload == null) {
                ImageLoader2.loadWithDefaultPlaceholder(context,bean.getAvatar(),avatarView);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                LevelBean levelBean= UserManager.getInstance().getLevelBean(bean.getLevel());
                // Level thumbs come from UserManager; for a level with no entry, nothing is loaded
                // into the badge.
                if (levelBean!=null){
                    ImageLoader2.loadUrl(context,levelBean.getThumb(),levelView);
                }
            }
        }
    }

    public void removeByUid(String toUid) {
        if (TextUtils.isEmpty(toUid)){
            return;
        }
        // -1 means "not found". Only the first match is removed, so if two rows have uid "7", just
        // the earlier one goes.
        int index=-1;
        for (int i = 0,size=data.size(); i<size; i++) {
            if (toUid.equals(data.get(i).getUid())){
                index=i;
                break;
            }
        }
        if (index>=0){
            data.remove(index);
            // A full refresh rather than a single-item remove, so the rows after the removed one
            // rebind and get their shifted position tags.
            notifyDataSetChanged();
        }
    }
}
