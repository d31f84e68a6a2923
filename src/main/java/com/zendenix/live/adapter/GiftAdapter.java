/*
 * Displays gifts with single selection: tapping a row's radio button checks that gift, unchecks
 * the previous one, starts a pulsing scale animation on the chosen icon and reports the choice
 * through GiftSelectListener. Selection is kept in two places that must agree: each LiveGiftBean's
 * checked flag and the adapter's selectedPosition, where -1 means none. Changes are pushed with
 * the "payload" marker, so such a rebind only refreshes the radio state and tag, while a bind
 * without a payload redraws icon, name, marks and price. Each bean keeps the icon view it was last
 * bound into, which is used to start and stop the pulse.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.bean.LiveGiftBean;
import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.BackPackGiftBean;
import com.zendenix.live.custom.GiftMarkView;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftHolder> {
    private List<LiveGiftBean> gifts;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When non-zero together with a gift's islove value, adds the timer icon in the mark's third
     * slot.
     */
    private int showExtraMark;
    private GiftSelectListener listener;
    private View.OnClickListener clickListener;
    /**
     * Index into gifts of the checked gift, or -1 for none; reset by clearSelection.
     */
    private int selectedPosition = -1;
    /**
     * Icon currently running pulseAnimation, so clearSelection can stop it.
     */
    private View animatingView;
    private ScaleAnimation pulseAnimation;

    public GiftAdapter(Context context, LayoutInflater inflater, List<LiveGiftBean> gifts, String votesName, int showExtraMark) {
        this.context = context;
        this.inflater = inflater;
        this.gifts = gifts;
        this.showExtraMark = showExtraMark;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is the adapter position written by GiftHolder.bind.
                    int position = (int) tag;
                    LiveGiftBean bean = GiftAdapter.this.gifts.get(position);
                    // Tapping the gift that is already checked does nothing, so it cannot be
                    // deselected this way.
                    if (!bean.isChecked()) {
                        // clearSelection returns false when no previous selection is in range, and
                        // only then is onSelectionCleared sent, before the new gift is reported.
                        if (!clearSelection()) {//取消上一个选中的礼物
                            if (GiftAdapter.this.listener != null) {
                                GiftAdapter.this.listener.onSelectionCleared();
                            }
                        }
                        bean.setChecked(true);
                        // With this payload, bind skips reloading the image and only refreshes the
                        // tag and radio state.
                        notifyItemChanged(position,"payload");
                        View icon=bean.getView();
                        if(icon!=null){
                            icon.startAnimation(pulseAnimation);
                            animatingView=icon;
                        }
                        selectedPosition = position;
                        if (GiftAdapter.this.listener != null) {
                            GiftAdapter.this.listener.onGiftSelected(bean);
                        }
                    }
                }
            }
        };
        // Scales between 90% and 110% around the view centre. At 400 ms each way, REVERSE with
        // INFINITE repeat gives a continuous pulse until clearAnimation is called.
        pulseAnimation = new ScaleAnimation(.9f, 1.1f, .9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimation.setDuration(400);
        pulseAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        pulseAnimation.setRepeatCount(ScaleAnimation.INFINITE);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(inflater.inflate(R.layout.item_live_gift, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload, which does all the
     * binding; that overload's super call lands here.
     */
    @Override
    public void onBindViewHolder(GiftHolder holder, int position) {
        //数据在带payloads的onBindViewHolder中绑定
    }

    @Override
    public void onBindViewHolder(GiftHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is used. An empty list, which RecyclerView passes for a full
        // rebind, becomes null and triggers a complete redraw.
        Object payload=payloads.size()>0? payloads.get(0):null;
        holder.bind(gifts.get(position), position,payload);
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true whenever selectedPosition pointed at a valid index, even if that bean was no
     * longer checked. Returns false when nothing was selected or the list has shrunk below the
     * stored index. In the valid case it stops the icon animation, unchecks the bean, rebinds that
     * row with the payload and sets selectedPosition to -1.
     */
    public boolean clearSelection() {//取消后更新gifts中数据
        if (selectedPosition >= 0 && selectedPosition < gifts.size()) {
            LiveGiftBean preBean = gifts.get(selectedPosition);
            if (preBean.isChecked()) {
                View icon=preBean.getView();
                if(animatingView==icon){
                    animatingView.clearAnimation();
                }else if(icon!=null){
                    icon.clearAnimation();
                }
                animatingView=null;
                preBean.setChecked(false);
                notifyItemChanged(selectedPosition,"payload");

            }
            selectedPosition = -1;
            return true;
        }
        return false;
    }
    public interface GiftSelectListener {
        void onGiftSelected(LiveGiftBean giftBean);

        void onSelectionCleared();
    }

    class GiftHolder extends RecyclerView.ViewHolder {
        GiftMarkView mark;
        ImageView icon,coinIcon;
        TextView nameText;
        TextView priceText;
        MyRadioButton radioButton;

        public GiftHolder(View itemView) {
            super(itemView);
            mark = itemView.findViewById(R.id.mark);
            icon = itemView.findViewById(R.id.icon);
            coinIcon=itemView.findViewById(R.id.img_coin);
            nameText = itemView.findViewById(R.id.name);
            priceText = itemView.findViewById(R.id.price);
            radioButton=itemView.findViewById(R.id.radioButton);
            radioButton.setOnClickListener(clickListener);
        }

        void bind(LiveGiftBean bean, int position,Object payloads) {
            // A null payload means a full bind; a payload bind falls through to the tag and radio
            // update below.
            if(payloads==null){
                ImageLoader2.loadUrl(context, bean.getIcon(),icon);
                // Records which ImageView shows this gift, so the click listener can pulse it and
                // clearSelection can stop it.
                bean.setView(icon);
                nameText.setText(bean.getName());
                int mark_=bean.getMark();
                int islove=bean.getIslove();
                int type=bean.getType();
                // Mark slots: the first is chosen by mark_ (1 hot, 2 guard, 3 luck, otherwise 0),
                // the second gets the hao icon only when type is not 0, and the third gets the
                // timer icon only when islove and showExtraMark are both non-zero. For example,
                // type 1, islove 1, showExtraMark 1 and mark_ 2 give guard, hao, timer.
                if(type==0){
                    if(islove!=0&&showExtraMark!=0){
                        if(mark_==1){
                            mark.setIcons(R.mipmap.icon_live_gift_hot,0,R.mipmap.icon_live_toy_timer_small);
                        }else if(mark_==2){
                            mark.setIcons(R.mipmap.icon_live_gift_guard,0,R.mipmap.icon_live_toy_timer_small);
                        }else if(mark_==3){
                            mark.setIcons(R.mipmap.icon_live_gift_luck,0,R.mipmap.icon_live_toy_timer_small);
                        }else{
                            mark.setIcons(0,0,R.mipmap.icon_live_toy_timer_small);
                        }
                    }else{
                        if(mark_==1){
                            mark.setIcons(R.mipmap.icon_live_gift_hot,0,0);
                        }else if(mark_==2){
                            mark.setIcons(R.mipmap.icon_live_gift_guard,0,0);
                        }else if(mark_==3){
                            mark.setIcons(R.mipmap.icon_live_gift_luck,0,0);
                        }else{
                            mark.setIcons(0,0,0);
                        }
                    }
                }else{
                    if(islove!=0&&showExtraMark!=0){
                        if(mark_==1){
                            mark.setIcons(R.mipmap.icon_live_gift_hot,R.mipmap.icon_live_gift_hao,R.mipmap.icon_live_toy_timer_small);
                        }else if(mark_==2){
                            mark.setIcons(R.mipmap.icon_live_gift_guard,R.mipmap.icon_live_gift_hao,R.mipmap.icon_live_toy_timer_small);
                        }else if(mark_==3){
                            mark.setIcons(R.mipmap.icon_live_gift_luck,R.mipmap.icon_live_gift_hao,R.mipmap.icon_live_toy_timer_small);
                        }else{
                            mark.setIcons(0,R.mipmap.icon_live_gift_hao,R.mipmap.icon_live_toy_timer_small);
                        }
                    }else{
                        if(mark_==1){
                            mark.setIcons(R.mipmap.icon_live_gift_hot,R.mipmap.icon_live_gift_hao,0);
                        }else if(mark_==2){
                            mark.setIcons(R.mipmap.icon_live_gift_guard,R.mipmap.icon_live_gift_hao,0);
                        }else if(mark_==3){
                            mark.setIcons(R.mipmap.icon_live_gift_luck,R.mipmap.icon_live_gift_hao,0);
                        }else{
                            mark.setIcons(0,R.mipmap.icon_live_gift_hao,0);
                        }
                    }
                }
                // Backpack gifts show the owned count with a localized unit instead of a price.
                // INVISIBLE keeps the coin icon's space in the layout rather than removing it.
                if(bean instanceof BackPackGiftBean){
                    BackPackGiftBean backpackGift= (BackPackGiftBean) bean;
                    priceText.setText(backpackGift.getNums()+ LocaleStrings.getLocalizedString(R.string.live_piece));
                    coinIcon.setVisibility(View.INVISIBLE);
                }else{
                    priceText.setText(bean.getPrice());
                    coinIcon.setVisibility(View.VISIBLE);
                }
            }
            // Runs on every bind, with or without a payload, so the position tag used by the click
            // listener and the radio state follow the current data.
            radioButton.setTag(position);
            radioButton.setCheckedDirect(bean.isChecked());
        }
    }
}
