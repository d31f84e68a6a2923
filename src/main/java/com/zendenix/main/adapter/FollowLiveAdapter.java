/*
 * Renders followed live rooms as cards with a cover image, the user's nickname, an optional room
 * title, a viewer count, a room-type color and badge, and an optional lottery name, and reports a
 * tapped card to the listener held by the base adapter. Each holder attaches the click listener to
 * the whole card once, and each bind stores the row position as the card's tag so the click
 * handler can fetch the matching LiveBean from the base adapter's data list.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.main.R;

public class FollowLiveAdapter extends BaseAdapter2<LiveBean> {

    public FollowLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowLiveViewHolder(inflater.inflate(R.layout.item_main_home_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowLiveViewHolder viewHolder = (FollowLiveViewHolder) holder;
        viewHolder.bind(data.get(position), position);
    }

    class FollowLiveViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText, titleText, betNameText, watchNumText;
        RoundedImageView roomTypeBg, roomTypeBadge;

        public FollowLiveViewHolder(View itemView) {
            super(itemView);
            roomTypeBg = itemView.findViewById(R.id.tv_live_room_type);
            watchNumText = itemView.findViewById(R.id.tv_live_watch_num);
            coverImage = itemView.findViewById(R.id.cover);
            nameText = itemView.findViewById(R.id.name);
            titleText = itemView.findViewById(R.id.title);
            betNameText = itemView.findViewById(R.id.item_main_bet_name);
            roomTypeBadge=itemView.findViewById(R.id.iv_room_type);
            // Attached once here rather than in bind, because the listener identifies the row only
            // through the tag that bind refreshes on every reuse.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position) {
            itemView.setTag(position);
            ImageLoader2.loadUrl(context, bean.getThumb(), coverImage);
            titleText.setText(bean.getUserNiceName());
            watchNumText.setText(bean.getNums());
            // Looked up on every bind instead of being kept in a field; an islove value of 1 shows
            // it, and any other value makes it INVISIBLE so it still keeps its space in the
            // layout.
            View toyView = itemView.findViewById(R.id.img_toy);
            toyView.setVisibility(bean.getIslove() == 1 ? View.VISIBLE : View.INVISIBLE);
            // An empty or null title hides the name view but keeps its space, and its old text is
            // left in place; visibility is only changed when it differs from the current state.
            if (TextUtils.isEmpty(bean.getTitle())) {
                if (nameText.getVisibility() == View.VISIBLE) {
                    nameText.setVisibility(View.INVISIBLE);
                }
            } else {
                if (nameText.getVisibility() != View.VISIBLE) {
                    nameText.setVisibility(View.VISIBLE);
                }
                nameText.setText(bean.getTitle());
            }
            // Every branch sets all three of the background color, the lottery label background
            // and the badge, so a recycled holder never keeps another room type's styling; type
            // values other than 1, 2 and 3, including 0, get the normal-room look.
            if (bean.getType() == 1) {//加密房间
                roomTypeBg.setImageResource(R.color.pwd_room);
                betNameText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_room_type_1));
                roomTypeBadge.setImageResource(R.mipmap.icon_home_type_pwd);
            } else if (bean.getType() == 2) {//计费房间
                roomTypeBg.setImageResource(R.color.tick_room);
                betNameText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_room_type_2));
                roomTypeBadge.setImageResource(R.mipmap.icon_home_type_pay);
            } else if (bean.getType() == 3) {//计时房间
                roomTypeBg.setImageResource(R.color.time_room);
                betNameText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_room_type_3));
                roomTypeBadge.setImageResource(R.mipmap.icon_home_type_time);
            } else {
                roomTypeBg.setImageResource(R.color.normal_room);
                betNameText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_room_type_4));
                roomTypeBadge.setImageResource(R.mipmap.icon_home_type_normal);
            }
            // The lottery label is shown only when the room has a lottery object with a non-null
            // name; otherwise it turns INVISIBLE, though the type-based background set above still
            // applies to it.
            if(bean.getLottery()!=null&&bean.getLottery().getLotteryname()!=null){
                betNameText.setVisibility(View.VISIBLE);
                betNameText.setText(bean.getLottery().getLotteryname());
            }
            else{
                betNameText.setVisibility(View.INVISIBLE);
            }
        }

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored when they come too fast after the last one.
            if (!isNotFastClick()) return;
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
}
