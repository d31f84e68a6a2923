/*
 * Lists LiveConsumeBean rows with avatar, name, level and VIP icons, a coin total and two send
 * buttons, on top of the data, inflater, context and listener inherited from BaseAdapter2. Binding
 * picks button icons and visibility from the item's flags, the constructor flags,
 * UserManager.country and the activity's pendingParams and pendingResults maps keyed by uid.
 * Clicking a button greys it, disables the avatar as a row-wide lock, posts a CallbackRunnable
 * after 10 seconds, records the button type in bean.sendType and passes the bean to the inherited
 * listener. While the avatar is disabled, clicks in that row only show a toast. restoreButtons is
 * the method that undoes the lock.
 */
package com.zendenix.live.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.live.R;
import com.zendenix.live.activity.LiveAnchorActivity;
import com.zendenix.live.bean.LiveConsumeBean;

public class ConsumeAdapter extends BaseAdapter2<LiveConsumeBean> {
    private LiveAnchorActivity activity;
    /**
     * Decides whether a hidden qq button keeps its space (INVISIBLE) or collapses (GONE).
     */
    private boolean qqHidden;
    /**
     * The same choice for the wx button, applied only outside the "IN" country.
     */
    private boolean wxEnabled;

    public ConsumeAdapter(LiveAnchorActivity activity,boolean qqHidden,boolean wxEnabled) {
        super(activity);
        this.activity=activity;
        this.qqHidden=qqHidden;
        this.wxEnabled=wxEnabled;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumeAdapter.ConsumeViewHolder(inflater.inflate(R.layout.consume_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ConsumeViewHolder.
        ConsumeViewHolder holder=(ConsumeViewHolder) viewHolder;
        holder.bind(data.get(position),position);
    }


    class ConsumeViewHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        ImageView img_vip;
        ImageView img_level;
        Button qq;
        Button wx;
        TextView tv_name;
        TextView tv_votes;

        public ConsumeViewHolder(View itemView) {
            super(itemView);
            avatar= (ImageView) itemView.findViewById(R.id.img_avatar);
            img_vip= (ImageView)itemView.findViewById(R.id.img_vip);
            img_level=(ImageView)itemView.findViewById(R.id.img_level);
            qq=(Button) itemView.findViewById(R.id.btn_send_qq);
            wx=(Button) itemView.findViewById(R.id.btn_send_wx);
            tv_name=(TextView) itemView.findViewById(R.id.tv_name);
            tv_votes=(TextView) itemView.findViewById(R.id.tv_votes);

        }

        /**
         * A non-empty pendingParams entry for the uid greys qq. For "IN" qq uses love-card icons
         * and wx is hidden. Otherwise a non-empty pendingResults entry greys wx.
         */
        private void setButtonIcons(LiveConsumeBean item){
            // A missing entry (null) and an empty string both count as nothing pending, because
            // TextUtils.isEmpty treats them alike.
            String qqcard=activity.pendingParams.get(item.uid);
            if(UserManager.country.equals("IN")){
                if(!TextUtils.isEmpty(qqcard)){
                    qq.setBackgroundResource(R.mipmap.icon_love_card_disable);
                }else {
                    qq.setBackgroundResource(R.mipmap.icon_love_card_enable);
                }

                wx.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(qqcard)){
                    qq.setBackgroundResource(R.mipmap.icon_qq_gray);
                }else {
                    qq.setBackgroundResource(R.mipmap.icon_qq);
                }

                String wxcard=activity.pendingResults.get(item.uid);
                if(!TextUtils.isEmpty(wxcard)){
                    wx.setBackgroundResource(R.mipmap.icon_wx_gray);
                }else {
                    wx.setBackgroundResource(R.mipmap.icon_wx);
                }
            }

        }

        void bind(LiveConsumeBean item,int pos){
            try{
                ImageLoader2.loadWithDefaultPlaceholder(context,item.avatar,avatar);
                tv_name.setText(item.user_nicename);
                // An empty level becomes 0. A non-numeric one, such as "abc", throws
                // NumberFormatException, which skips the remaining steps and lands in the catch.
                setLevelIcon(Integer.parseInt(TextUtils.isEmpty(item.level)?"0":item.level),img_level);
                // An empty vip_level becomes 0, which setVipIcon shows as ic_vip0.
                setVipIcon(Integer.parseInt(TextUtils.isEmpty(item.vip_level)?"0":item.vip_level),img_vip);
                setButtonIcons(item);
                tv_votes.setText(item.totalcoin);

                // Re-enabling on every bind clears a click lock that a recycled holder may still
                // carry from the row it showed before.
                avatar.setEnabled(true);
                qq.setEnabled(true);
                wx.setEnabled(true);

                // isSendCard "1" shows qq. Any other value hides it, INVISIBLE or GONE depending
                // on qqHidden.
                qq.setVisibility(item.isSendCard.equals("1")? View.VISIBLE:(qqHidden?View.INVISIBLE:View.GONE));
                int wxFlag;
                if(item.isSendCardWx.equals("1")){
                    wxFlag=View.VISIBLE;
                }else{
                    if(wxEnabled){
                        wxFlag=View.INVISIBLE;
                    }else{
                        wxFlag=View.GONE;
                    }
                }
                // "IN" forces wx to GONE whatever wxFlag says, matching setButtonIcons hiding it
                // there.
                wx.setVisibility(UserManager.country.equals("IN")?View.GONE:wxFlag);

                // New listeners are made on each bind so they capture this row's item and
                // position: type 0 for qq, 1 for wx.
                qq.setOnClickListener(new ConsumeClickListener(item,pos,0));
                wx.setOnClickListener(new ConsumeClickListener(item,pos,1));
            }catch (Exception e){
                // The click listeners are still attached after a failed bind, so the buttons keep
                // working even when a parse or load step throws.
                qq.setOnClickListener(new ConsumeClickListener(item,pos,0));
                wx.setOnClickListener(new ConsumeClickListener(item,pos,1));
                DebugLog.log(Log.getStackTraceString(e));
            }
        }

        class ConsumeClickListener implements View.OnClickListener {
            private LiveConsumeBean bean;
            private int position;
            private int type;

            public ConsumeClickListener(LiveConsumeBean item, int pos,int t) {
                this.bean=item;
                this.position=pos;
                this.type=t;
            }

            @Override
            public void onClick(View v) {
                // The avatar's enabled state is the row's lock, set below and cleared by
                // restoreButtons or the next bind.
                if(!avatar.isEnabled()){
                    ToastUtils2.show3(context.getString(R.string.live_click_tip));
                    return;
                }
                //添加点击变色
                if(type==0){
                    if(UserManager.country.equals("IN")){
                        qq.setBackgroundResource(R.mipmap.icon_love_card_disable);
                    }else {
                        qq.setBackgroundResource(R.mipmap.icon_qq_gray);
                    }

                }else{
                    if(UserManager.country.equals("IN")){
                        wx.setBackgroundResource(R.mipmap.icon_love_card_disable);
                    }else {
                        wx.setBackgroundResource(R.mipmap.icon_wx_gray);
                    }
                }
                avatar.setEnabled(false);
                // re-enable clicks after 10 seconds
                Handler handler=new Handler();
                // The Handler is created on the thread running onClick, the UI thread, so the
                // delayed runnable also runs there after 10000 ms.
                handler.postDelayed(new CallbackRunnable(this),10000);
                // The listener sees "0" for qq and "1" for wx, written into the shared bean just
                // before the callback.
                bean.sendType=String.valueOf(type);
                listener.onItemClick(bean,position);

            }

            /**
             * Re-enables only the button matching this listener's type, plus the avatar that acts
             * as the row lock.
             */
            public void restoreButtons(){
                if(type==0){
                    qq.setEnabled(true);
                }else{
                    wx.setEnabled(true);
                }
                avatar.setEnabled(true);
            }
        }
    }


    /**
     * Levels 1 to 30 load the drawable with the same number. Anything above 30 is clamped to
     * ic_vip30, and 0 or below falls to ic_vip0, so 45 shows ic_vip30 and -1 shows ic_vip0.
     */
    private void setVipIcon(int vipLevel,ImageView view) {
        switch (vipLevel) {
            case 1:
                ImageLoader2.loadResource(context, R.drawable.ic_vip1, view);
                break;
            case 2:
                ImageLoader2.loadResource(context, R.drawable.ic_vip2, view);
                break;
            case 3:
                ImageLoader2.loadResource(context, R.drawable.ic_vip3, view);
                break;
            case 4:
                ImageLoader2.loadResource(context, R.drawable.ic_vip4, view);
                break;
            case 5:
                ImageLoader2.loadResource(context, R.drawable.ic_vip5, view);
                break;
            case 6:
                ImageLoader2.loadResource(context, R.drawable.ic_vip6, view);
                break;
            case 7:
                ImageLoader2.loadResource(context, R.drawable.ic_vip7, view);
                break;
            case 8:
                ImageLoader2.loadResource(context, R.drawable.ic_vip8, view);
                break;
            case 9:
                ImageLoader2.loadResource(context, R.drawable.ic_vip9, view);
                break;
            case 10:
                ImageLoader2.loadResource(context, R.drawable.ic_vip10, view);
                break;
            case 11:
                ImageLoader2.loadResource(context, R.drawable.ic_vip11, view);
                break;
            case 12:
                ImageLoader2.loadResource(context, R.drawable.ic_vip12, view);
                break;
            case 13:
                ImageLoader2.loadResource(context, R.drawable.ic_vip13, view);
                break;
            case 14:
                ImageLoader2.loadResource(context, R.drawable.ic_vip14, view);
                break;
            case 15:
                ImageLoader2.loadResource(context, R.drawable.ic_vip15, view);
                break;
            case 16:
                ImageLoader2.loadResource(context, R.drawable.ic_vip16, view);
                break;
            case 17:
                ImageLoader2.loadResource(context, R.drawable.ic_vip17, view);
                break;
            case 18:
                ImageLoader2.loadResource(context, R.drawable.ic_vip18, view);
                break;
            case 19:
                ImageLoader2.loadResource(context, R.drawable.ic_vip19, view);
                break;
            case 20:
                ImageLoader2.loadResource(context, R.drawable.ic_vip20, view);
                break;
            case 21:
                ImageLoader2.loadResource(context, R.drawable.ic_vip21, view);
                break;
            case 22:
                ImageLoader2.loadResource(context, R.drawable.ic_vip22, view);
                break;
            case 23:
                ImageLoader2.loadResource(context, R.drawable.ic_vip23, view);
                break;
            case 24:
                ImageLoader2.loadResource(context, R.drawable.ic_vip24, view);
                break;
            case 25:
                ImageLoader2.loadResource(context, R.drawable.ic_vip25, view);
                break;
            case 26:
                ImageLoader2.loadResource(context, R.drawable.ic_vip26, view);
                break;
            case 27:
                ImageLoader2.loadResource(context, R.drawable.ic_vip27, view);
                break;
            case 28:
                ImageLoader2.loadResource(context, R.drawable.ic_vip28, view);
                break;
            case 29:
                ImageLoader2.loadResource(context, R.drawable.ic_vip29, view);
                break;
            case 30:
                ImageLoader2.loadResource(context, R.drawable.ic_vip30, view);
                break;
            default:
                if (vipLevel > 30)
                    ImageLoader2.loadResource(context, R.drawable.ic_vip30, view);
                else
                    ImageLoader2.loadResource(context, R.drawable.ic_vip0, view);
                break;
        }
    }

    /**
     * 显示用户等级
     *
     * @param level 用户等级
     */
    private void setLevelIcon(int level,ImageView view) {
        LevelBean levelBean = UserManager.getInstance().getLevelBean(level);
        // When the level has no LevelBean, the view is left as it was and nothing is loaded.
        if (levelBean != null) {
            ImageLoader2.loadUrl(context, levelBean.getThumb(), view);
        }
    }

}
