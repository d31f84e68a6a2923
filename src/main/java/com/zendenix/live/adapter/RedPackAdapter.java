/*
 * Lists red packs and runs a per-second countdown for each one that still has rob time left. A
 * TimerHandler posts delayed messages whose `what` is the item position. Each tick calls
 * countDown, which decrements the bean's rob time, rebinds the row and schedules the next tick
 * until the time reaches zero. Rows are bound only through the payload overload of
 * onBindViewHolder. A "payload" rebind refreshes the timer text and shake state but skips
 * reloading the avatar, name and type. setRedPacks restarts the timers for a new list, and release
 * stops them and empties the list.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.NumberFormatUtils;
import com.zendenix.live.R;
import com.zendenix.live.bean.RedPackBean;
import com.zendenix.live.contract.IntEventSource;
import com.zendenix.live.custom.MyImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RedPackAdapter extends RecyclerView.Adapter<RedPackAdapter.RedPackViewHolder> {

    private Context context;
    private List<RedPackBean> redPacks;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private String immediateText;
    private String delayText;
    private TimerHandler handler;
    private ItemClickListener<RedPackBean> clickListener;
    /**
     * Listener whose getValue names the red pack id it follows. It receives that pack's remaining
     * time on every tick.
     */
    private IntEventSource redPackCallback;


    /**
     * The list is stored by reference, so later changes to it and release's clear are shared with
     * the caller.
     */
    public RedPackAdapter(Context context, List<RedPackBean> redPacks) {
        this.context = context;
        this.redPacks = redPacks;
        inflater = LayoutInflater.from(context);
        immediateText = LocaleStrings.getLocalizedString(R.string.live_send_immediate);
        delayText = LocaleStrings.getLocalizedString(R.string.live_send_delay);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o == null) {
                    return;
                }
                // The tag is the position stored in bind, so it matches the row's last full bind
                // rather than its current adapter position.
                int position = (int) o;
                if (clickListener != null) {
                    clickListener.onItemClick(RedPackAdapter.this.redPacks.get(position), position);
                }
            }
        };
        // Created with the no-argument constructor, so the handler is tied to the Looper of the
        // constructing thread. The adapter must therefore be built on a thread that has a Looper,
        // such as the main thread.
        handler = new TimerHandler(this);
        for (int i = 0; i < redPacks.size(); i++) {
            RedPackBean redPack = redPacks.get(i);
            if (redPack != null && redPack.getRobTime() != 0) {
                // Packs at zero start without a timer. Every other pack gets its first tick one
                // second from now.
                handler.sendEmptyMessageDelayed(i, 1000);
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the adapter alive.
     * After detach, any message still delivered does nothing.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<RedPackAdapter> adapter;
        public TimerHandler(RedPackAdapter adapter) {
            this.adapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            RedPackAdapter target = adapter != null ? adapter.get() : null;
            if (target != null) {
                target.countDown(msg.what);
            }
        }

        void detach() {
            adapter = null;
        }
    }

    /**
     * For a pack with rob time 3, ticks at about 1 s, 2 s and 3 s set it to 2, 1 and 0. The tick
     * that reaches 0 schedules nothing more and does one extra full rebind so the row switches to
     * its "grab" state. A pack that starts below zero only moves further down once and is not
     * rescheduled.
     */
    private void countDown(int position) {
        if (position < 0 || position >= redPacks.size()) {
            return;
        }
        RedPackBean redPack = redPacks.get(position);
        if (redPack != null) {
            int robTime = redPack.getRobTime();
            robTime -= 1;
            redPack.setRobTime(robTime);
            notifyItemChanged(position, "payload");
            if (robTime > 0) {
                // The handler is null after release, which ends the chain of ticks.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(position, 1000);
                }
            } else if (robTime == 0) {
                notifyItemChanged(position);
            }
            // Reported after every tick, including the one that reaches zero.
            if (redPackCallback != null && redPack.getId() == redPackCallback.getValue()) {
                redPackCallback.onEvent(robTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        return redPacks.size();
    }

    @Override
    public RedPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedPackViewHolder(inflater.inflate(R.layout.item_red_pack, parent, false));
    }

    /**
     * Left empty because binding is done in the payload overload below, which RecyclerView calls
     * instead.
     */
    @Override
    public void onBindViewHolder(RedPackViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RedPackViewHolder holder, int position, List<Object> payloads) {
        Object o = null;
        if (payloads.size() > 0) {
            o = payloads.get(0);
        }
        // A null payload means a full bind, which also sets the click tag, avatar, name and type.
        holder.bind(redPacks.get(position),position,o);
        // A live uid of "-1" marks a system pack. It shows the second image and takes its name
        // from getname, replacing the user nickname set in bind.
        if(redPacks.get(position).getLiveUid().equals("-1"))
        {
            holder.ownerImage.setVisibility(View.GONE);
            holder.systemImage.setVisibility(View.VISIBLE);
            holder.nameView.setText(redPacks.get(position).getname());
        }else{
            holder.ownerImage.setVisibility(View.VISIBLE);
            holder.systemImage.setVisibility(View.GONE);
        }
        // Both images stop first so a recycled holder does not keep shaking from its previous row.
        // The branches below restart a shake only where it applies.
        holder.systemImage.stopShake();
        holder.ownerImage.stopShake();
        if (redPacks.get(position).getRobTime() == 0)
        {
            holder.timeView.setTextColor(0xffff0000);
            holder.timeView.setText(R.string.live_grab);
            // Shaking happens only when isRob is 1. A system pack also needs its expiry time, in
            // seconds, to be later than the current time in seconds.
            if(redPacks.get(position).getIsRob() == 1)
            {
                if(redPacks.get(position).getLiveUid().equals("-1"))
                {
                    long nowTime = System.currentTimeMillis()/1000;
                    long overTime = redPacks.get(position).getexpirytime() - nowTime ;
                    if(overTime > 0)
                    {
                        holder.systemImage.startShake();
                    }
                }else
                {
                    holder.ownerImage.startShake();
                }
            }else
            {
                if(redPacks.get(position).getLiveUid().equals("-1"))
                {
                    long nowTime = System.currentTimeMillis()/1000;
                    long overTime = redPacks.get(position).getexpirytime() - nowTime ;
                    if(overTime < 0)
                    {
                        holder.systemImage.stopShake();
                    }
                }else
                {
                    holder.ownerImage.stopShake();
                }
            }
        } else {
            holder.timeView.setTextColor(0xff323232);
            // Rob time is in seconds and is converted to milliseconds for formatting. For example,
            // 65 becomes 65000.
            holder.timeView.setText(NumberFormatUtils.formatDuration(redPacks.get(position).getRobTime() * 1000));
            holder.ownerImage.stopShake();
        }
    }

    @Override
    public void onViewAttachedToWindow(RedPackViewHolder holder) {
        // Restarts the owner image's shake when a row scrolls back into view. startAnimation
        // checks the same isRob and zero-time conditions used in binding.
        holder.startAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(RedPackViewHolder holder) {
        holder.stopAnimation();
    }

    /**
     * Callback told the remaining rob time of the red pack whose id equals its value
     */
    public void setRedPackCallback(IntEventSource intEventSource) {
        this.redPackCallback = intEventSource;
    }

    class RedPackViewHolder extends RecyclerView.ViewHolder {
        RedPackBean redPack;
        ImageView avatarView;
        TextView nameView;
        TextView typeView;
        MyImageView ownerImage;
        MyImageView systemImage;
        TextView timeView;
        View robButton;

        public RedPackViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            typeView = (TextView) itemView.findViewById(R.id.type);
            ownerImage = (MyImageView) itemView.findViewById(R.id.img);
            systemImage = (MyImageView) itemView.findViewById(R.id.img2);
            timeView = (TextView) itemView.findViewById(R.id.time);
            robButton = itemView.findViewById(R.id.btn_rob);
            robButton.setOnClickListener(itemClickListener);
        }

        void startAnimation() {
            if (redPack != null && redPack.getIsRob() == 1 && redPack.getRobTime() == 0) {
                if (ownerImage != null) {
                    ownerImage.startShake();
                }
            }
        }

        void stopAnimation() {
            if (ownerImage != null) {
                ownerImage.stopShake();
            }
        }

        /**
         * Payload binds only record the bean. The position tag and static texts are refreshed on
         * full binds.
         */
        void bind(RedPackBean redPack, int position, Object payload) {
            this.redPack = redPack;
            if (payload == null) {
                robButton.setTag(position);
                ImageLoader2.loadWithDefaultPlaceholder(context, redPack.getAvatar(), avatarView);
                nameView.setText(redPack.getUserNiceName());
                // Send type 1 shows the delayed label, and any other value shows the immediate
                // label.
                if (redPack.getSendType() == 1) {
                    typeView.setText(delayText);
                } else {
                    typeView.setText(immediateText);
                }
            }
        }
    }

    public void setClickListener(ItemClickListener<RedPackBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Handler.postDelay
     */
    public void postTask(Runnable r, long delay) {
        if (this.handler != null) {
            this.handler.postDelayed(r, delay);
        }
    }


    /**
     * Drops every pending tick, including ones for positions of the old list, before scheduling
     * one-second ticks for the new packs that still have time left. Nothing is scheduled after
     * release, because the handler is then null.
     */
    public void setRedPacks(List<RedPackBean> list) {
        this.redPacks = list;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = new TimerHandler(this);
            for (int i = 0; i < list.size(); i++) {
                RedPackBean redPack = redPacks.get(i);
                if (redPack != null && redPack.getRobTime() != 0) {
                    handler.sendEmptyMessageDelayed(i, 1000);
                }
            }
        }
    }

    /**
     * Clearing also empties the list the caller passed in. Detaching after removing messages makes
     * any message already dispatched a no-op.
     */
    public void release() {
        if (redPacks != null) {
            redPacks.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.detach();
        }
        handler = null;
        redPackCallback = null;
    }

    /**
     * 设置已经领取过的红包
     */
    public void markRobbed(int redPackId) {
        // Only the first pack with a matching id is changed. The payload rebind stops its shake
        // without reloading the avatar or name.
        int len = redPacks.size();
        for (int i = 0; i < len; i++) {
            RedPackBean bean = redPacks.get(i);
            if (bean.getId() == redPackId) {
                bean.setIsRob(0);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }
}
