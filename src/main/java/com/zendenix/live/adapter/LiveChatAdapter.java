/*
 * Feeds the live-room public chat list: messages are appended through addMessage to an in-memory
 * list, and each message's type doubles as the RecyclerView view type, so red-pack messages get a
 * plain text row and every other type gets a notification row. Notification rows share one click
 * listener, and bind stores the message in the row's tag so that listener can hand it to the chat
 * listener. The RecyclerView reference is captured on attach, and addMessage and scrollToLast
 * scroll through it, so they need the adapter attached first.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.gift.ChatTextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公屏条目适配器
 *
 */
public class LiveChatAdapter extends ChatAdapter {
    /**
     * Backing list in display order; addMessage only ever appends to the end.
     */
    private List<LiveChatBean> messages;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set in onAttachedToRecyclerView and null until then, which is why scrolling depends on the
     * adapter being attached.
     */
    private RecyclerView recyclerView;
    private View.OnClickListener itemClickListener;
    private ItemClickListener<LiveChatBean> listener;

    public LiveChatAdapter(Context context) {
        super(context);
        this.context = context;
        messages = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Built once and reused by every notification row; the clicked row is identified by its
        // tag, not its position, so a recycled row reports the message it was last bound to.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object o = view.getTag();
                if (o == null) return;
                LiveChatBean message = (LiveChatBean) o;
                // System notices are not clickable; the position argument is always 0 because the
                // receiver gets the message itself.
                if (message.getType() == LiveChatBean.SYSTEM) return;
                if (listener != null) {
                    listener.onItemClick(message, 0);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The message type is returned as the view type, so onCreateViewHolder receives it back as
        // viewType.
        return messages.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only RED_PACK gets its own layout; any other type, SYSTEM included, falls through to the
        // notification row.
        if (viewType == LiveChatBean.RED_PACK) {
            return new RedPackHolder(inflater.inflate(R.layout.item_live_chat_red_pack, parent, false));
        }
        return new NotificationHolder(inflater.inflate(R.layout.item_live_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NotificationHolder) {
            ((NotificationHolder) viewHolder).bind(messages.get(position));
        } else if (viewHolder instanceof RedPackHolder) {
            ((RedPackHolder) viewHolder).bind(messages.get(position));
        } else if (viewHolder instanceof EmptyHolder) {
            ((EmptyHolder) viewHolder).bind(messages.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void setChatListener(ItemClickListener<LiveChatBean> listener) {
        this.listener = listener;
    }

    public void addMessage(LiveChatBean message) {
        if (message == null) return;
        int last = messages.size();
        messages.add(message);
        // Notify at the old size, which is the new item's index: with 3 messages the new one lands
        // at index 3, and the list scrolls there.
        notifyItemInserted(last);
        recyclerView.smoothScrollToPosition(last);
    }

    @Override
    public void scrollToLast() {
        // Guard the empty list, where size - 1 would give -1.
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void clear() {
        if (messages != null)
            messages.clear();
        notifyDataSetChanged();
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        TextView text;

        public NotificationHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveChatBean message) {
            // The tag is refreshed on every bind so the shared click listener sees the current
            // message of a recycled row.
            itemView.setTag(message);
            // System lines show their raw content in a fixed colour and skip ChatTextFormatter.
            if (message.getType() == LiveChatBean.SYSTEM) {
                text.setTextColor(0xFFFF6131);
                text.setText(message.getContent());
                return;
            }
            // Enter-room and light events get a dimmer colour than other types, and both then go
            // through ChatTextFormatter.
            if (message.getType() == LiveChatBean.ENTER_ROOM || message.getType() == LiveChatBean.LIGHT) {
                text.setTextColor(0xFFC8C8C8);
            } else {
                text.setTextColor(0xFFFFFFFF);
            }
            ChatTextFormatter.format(context, text, message);
        }
    }

    class RedPackHolder extends RecyclerView.ViewHolder {
        TextView text;

        /**
         * No click listener is set here, so red-pack rows never reach the chat listener.
         */
        public RedPackHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
        }

        void bind(LiveChatBean message) {
            text.setText(message.getContent());
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        protected EmptyHolder() {
            super(null);
        }

        void bind(LiveChatBean message) {

        }
    }
}
