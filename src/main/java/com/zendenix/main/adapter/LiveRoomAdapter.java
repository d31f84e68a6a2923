/*
 * Shows home-page live rooms as a RecyclerView list with an optional header row in front.
 * getItemCount adds one slot for the header when showHead is set, and getItemViewType chooses
 * between the header, left and right layouts. onBindViewHolder shifts the position back by one so
 * the header does not use up a LiveBean. A single click listener, skipped while isNotFastClick is
 * false, reads the bound position from the item's tag and passes the bean to the inherited
 * listener. Each room row is styled by its room type and shows a lottery label when the bean has
 * one.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.main.R;

/**
 * 首页直播间列表
 */

public class LiveRoomAdapter extends BaseAdapter2<LiveBean> {

    /**
     * Inflated once in the constructor and reused as the one header row, which getHeadView returns
     * to callers.
     */
    private View headView;
    private View.OnClickListener itemClickListener;
    /**
     * Defaults to true. setShowHead changes only this flag, and getItemCount, getItemViewType and
     * onBindViewHolder read it on their next calls.
     */
    private boolean showHead = true;

    public LiveRoomAdapter(Context context) {
        super(context);
        headView = inflater.inflate(R.layout.item_main_home_live_head, null, false);
        // The header was inflated with no parent, so its root's XML layout params are dropped.
        // These explicit MATCH_PARENT by 64dp params replace them.
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(64)));
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNotFastClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    // The size check drops taps whose stored position no longer fits the data, for
                    // example after the list shrank.
                    if (listener != null && position < data.size()) {
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };
    }

    public View getHeadView() {
        return headView;
    }

    @Override
    public int getItemCount() {
        if (showHead) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, 1 the left layout and 2 the right. With the header, position 1
        // (data 0) is odd and gets left, and position 2 (data 1) gets right. Without the header,
        // position 0 (data 0) is given right and position 1 gets left.
        if (position == 0) {
            if (showHead) {
                return 0;
            }
            return 2;
        }
        if (position % 2 == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A View can have only one parent, so the shared header is detached from any earlier
            // parent before it is wrapped in a new holder.
            ViewParent parentView = headView.getParent();
            if (parentView != null) {
                ((ViewGroup) parentView).removeView(headView);
            }
            LiveRoomHeadViewHolder vh = new LiveRoomHeadViewHolder(headView);
            // Marked not recyclable so the shared header view is kept out of the recycled pool and
            // never rebound as a room row.
            vh.setIsRecyclable(false);
            return vh;
        } else if (viewType == 1) {
            return new LiveRoomViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false));
        }
        return new LiveRoomViewHolder(inflater.inflate(R.layout.item_main_home_live_right, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Header holders are skipped. With the header shown, adapter position 3 binds data index
        // 2; without it, position 3 binds index 3.
        if (vh instanceof LiveRoomViewHolder) {
            if (showHead) {
                ((LiveRoomViewHolder) vh).bind(data.get(position - 1), position - 1);
            } else {
                ((LiveRoomViewHolder) vh).bind(data.get(position), position);
            }
        }
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    class LiveRoomHeadViewHolder extends RecyclerView.ViewHolder {

        public LiveRoomHeadViewHolder(View itemView) {
            super(itemView);
        }

    }

    class LiveRoomViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView roomTypeBg;
        TextView watchNumText;
        ImageView cover;
        TextView nameText;
        TextView titleText;
        TextView lotteryNameText;
        RoundedImageView roomTypeIcon;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            roomTypeBg = (RoundedImageView)itemView.findViewById(R.id.tv_live_room_type);
            watchNumText = (TextView) itemView.findViewById(R.id.tv_live_watch_num);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            nameText = (TextView) itemView.findViewById(R.id.name);
            titleText = (TextView) itemView.findViewById(R.id.title);
            lotteryNameText = (TextView) itemView.findViewById(R.id.item_main_bet_name);
            roomTypeIcon = (RoundedImageView) itemView.findViewById(R.id.iv_room_type);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveBean bean, int position) {
            LiveRoomAdapter.this.initLocale();
            itemView.setTag(position);
            ImageLoader2.loadUrl(context, bean.getThumb(), cover);
            titleText.setText(bean.getUserNiceName());
            watchNumText.setText(bean.getNums());
            // Looked up on every bind because the holder keeps no field for it. INVISIBLE rather
            // than GONE keeps the marker's space whether or not islove is 1.
            itemView.findViewById(R.id.img_toy).setVisibility(
                    bean.getIslove() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Visibility is set only when it differs. An empty title hides the name but leaves the
            // old text, which is replaced the next time a title is present.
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
            // Types 1, 2 and 3 each get their own background color, lottery tag shape and icon.
            // Any other value, for example 0, gets the normal-room styling.
            if (bean.getType() == 1) {
                   roomTypeBg.setImageResource(R.color.pwd_room);
                lotteryNameText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_room_type_1));
                roomTypeIcon.setImageResource(R.mipmap.icon_home_type_pwd);
            } else if (bean.getType() == 2){
                   roomTypeBg.setImageResource(R.color.tick_room);
                lotteryNameText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_room_type_2));
                roomTypeIcon.setImageResource(R.mipmap.icon_home_type_pay);
            } else if (bean.getType() == 3){
                   roomTypeBg.setImageResource(R.color.time_room);
                lotteryNameText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_room_type_3));
                roomTypeIcon.setImageResource(R.mipmap.icon_home_type_time);
            } else {
                   roomTypeBg.setImageResource(R.color.normal_room);
                lotteryNameText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_room_type_4));
                roomTypeIcon.setImageResource(R.mipmap.icon_home_type_normal);
            }
            // The label shows only when the lottery and its name are both non-null. Otherwise it
            // becomes INVISIBLE and still keeps its space.
            if (bean.getLottery() != null&& bean.getLottery().getLotteryname() != null) {
                lotteryNameText.setVisibility(View.VISIBLE);
                lotteryNameText.setText(bean.getLottery().getLotteryname());
            } else {
                lotteryNameText.setVisibility(View.INVISIBLE);
            }
        }

    }
}
