/*
 * Feeds a RecyclerView with live-room chat messages, picking a row holder from each message's type
 * and keeping the list pinned to the newest message unless the user has scrolled away. New
 * messages come in through addMessage, which appends to the shared list and then either scrolls
 * down or reveals the optional scroll button. That button, scrollToBottom and scrollToLast bring
 * the view back down and hide it. Taps on text rows and on the bet icon go through one listener
 * that reads the bean from the view's tag. onAttachedToRecyclerView must run before addMessage,
 * scrollToBottom or isAtBottom, because they use the RecyclerView and layout manager it stores.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.LiveChatBean;
import com.zendenix.live.gift.ChatTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list in display order; list indexes are adapter positions, so the last entry is the
     * newest message at the bottom.
     */
    private List<LiveChatBean> messages;
    private ItemClickListener<LiveChatBean> chatListener;
    private View.OnClickListener itemClickListener;
    /**
     * Optional; when null, addMessage smooth-scrolls to a message that arrives off screen instead
     * of showing a button.
     */
    private ImageView scrollButton;

    public ChatAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // Shared by every text row and by the bet icon span: each bind puts the row's bean in the
        // tag, and SYSTEM messages are never forwarded. The position argument is always 0, so
        // listeners must rely on the bean.
        this.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object data = v.getTag();
                if (data != null) {
                    LiveChatBean bean = (LiveChatBean) data;
                    if (bean.getType() != LiveChatBean.SYSTEM && chatListener != null) {
                        chatListener.onItemClick(bean, 0);
                    }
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
        // The bean's type doubles as the view type, so onCreateViewHolder and the binds branch on
        // the same constants.
        return messages.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RED_PACK, SHARE_BET and LOVE_CARD get their own holders; every other type, including
        // SYSTEM, ENTER_ROOM and LIGHT, falls through to the text holder. LOVE_CARD and plain text
        // share item_live_chat, whose root must be a TextView for the holders' casts.
        if (viewType == LiveChatBean.RED_PACK) {
            return new RedPackViewHolder(inflater.inflate(R.layout.item_live_chat_red_pack, parent, false));
        } else if (viewType == LiveChatBean.SHARE_BET) {
            return new BetViewHolder(inflater.inflate(R.layout.item_live_chat_share_bet, parent, false));
        } else if (viewType == LiveChatBean.LOVE_CARD) {
            return new ImpressionViewHolder(inflater.inflate(R.layout.item_live_chat, parent, false));
        }
        return new TextMessageViewHolder(inflater.inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextMessageViewHolder) {
            ((TextMessageViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof RedPackViewHolder) {
            ((RedPackViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof ImpressionViewHolder) {
            ((ImpressionViewHolder) holder).bind(messages.get(position));
        } else if (holder instanceof BetViewHolder) {
            ((BetViewHolder) holder).bind(messages.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The cast requires a LinearLayoutManager, and it must already be set on the RecyclerView,
        // or layoutManager stays null for the later scroll checks.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void bindScrollButton(ImageView btn) {
        // Null is ignored, which leaves addMessage in auto-scroll mode.
        if (btn == null) return;
        this.scrollButton = btn;
        btn.setOnClickListener(clickView -> {
            scrollToBottom(btn, clickView);
        });
    }

    public void scrollToBottom(ImageView scrollButton, View clickView) {
        int position = messages.size();
        // When the last message is off screen, a smooth scroll animates down; when it is already
        // visible, an instant jump is enough. The button is hidden either way because the view
        // ends at the bottom.
        if (layoutManager.findLastVisibleItemPosition() != position - 1) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
        scrollButton.setVisibility(View.GONE);
    }

    public void setChatListener(ItemClickListener<LiveChatBean> chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * reLoad true means a bulk refill: the whole list is redrawn and scrolled to the end.
     * Otherwise only the new item is inserted at index, and the view follows it only if the user
     * was watching the bottom. Null beans are dropped.
     */
    public void addMessage(LiveChatBean bean, boolean reLoad) {
        if (bean == null) return;
        int index = messages.size();
        messages.add(bean);
        // Read after the add but before notifyItemInserted, so it still reflects the old layout. A
        // value of index - 1 means the previous newest message was visible. Example: with item 9
        // visible, an eleventh message gives index 10, 9 == 10 - 1, and the list jumps to 10.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (!reLoad) {
            if (lastVisibleItem != index - 1) {
                // The user has scrolled up, so the button appears rather than pulling them away;
                // without a button the list still smooth-scrolls to the new item.
                if (scrollButton != null) {
                    scrollButton.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.smoothScrollToPosition(index);
                }
            } else {
                if (scrollButton != null) {
                    scrollButton.setVisibility(View.GONE);
                }
                recyclerView.scrollToPosition(index);
            }
            notifyItemInserted(index);
        } else {
            if (scrollButton != null) {
                scrollButton.setVisibility(View.GONE);
            }
            scrollToLast();
            notifyDataSetChanged();
        }
    }

    public void scrollToLast() {
        // An empty list is skipped, since position -1 is not a valid scroll target.
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
            if (scrollButton != null)
                scrollButton.setVisibility(View.GONE);
        }
    }

    public void clear() {
        if (null != messages) {
            messages.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isAtBottom() {
        // On an empty list this is true only when the layout manager reports no visible item as
        // -1.
        return messages.size() - 1 == layoutManager.findLastVisibleItemPosition();
    }

    class TextMessageViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            // The inflated row root itself is the TextView, so the whole row is the click target.
            textView = (TextView) itemView;
            textView.setOnClickListener(itemClickListener);
        }

        void bind(LiveChatBean bean) {
            textView.setTag(bean);
            // SYSTEM text is shown raw in cyan; entry and light notices are grey and other chat is
            // white, both styled by ChatTextFormatter. All these types share this holder, so the
            // colour is set again on every bind, and a recycled row never keeps another type's
            // colour.
            if (bean.getType() == LiveChatBean.SYSTEM) {
                textView.setTextColor(Color.parseColor("#8BE8FF"));
                textView.setText(bean.getContent());
            } else if (bean.getType() == LiveChatBean.ENTER_ROOM || bean.getType() == LiveChatBean.LIGHT) {
                textView.setTextColor(Color.parseColor("#aaaaaa"));
                ChatTextFormatter.format(context, textView, bean);
            } else {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                ChatTextFormatter.format(context, textView, bean);
            }
        }
    }

    class ImpressionViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ImpressionViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(itemClickListener);
        }

        void bind(LiveChatBean bean) {
            textView.setTag(bean);

            // The localized template must split into at least three comma-separated parts: text
            // before the recipient's name, text after it, and a trailing label. With fewer parts
            // the array indexes below throw.
            String labels = LocaleStrings.getLocalizedString(R.string.live_receive_impression);
            String[] split = labels.split(",");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(split[0]).append(bean.to_user_nicename).append(split[1]);
            // The first two template pieces and the name turn cyan. The span ends before the space
            // appended next, so the label keeps its own styling.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#8BE8FF")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
            int startIndex = builder.length();
            builder.append(split[2]);
            // Example: if the first part, the name and the second part total 20 characters, the
            // space is at 20 and the label runs from 21 to the end, underlined and white.
            builder.setSpan(new UnderlineSpan(), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }
    }

    class RedPackViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public RedPackViewHolder(View itemView) {
            super(itemView);
            // Red-pack rows get no click listener and no tag, unlike the text and impression rows.
            textView = (TextView) itemView;
        }

        void bind(LiveChatBean bean) {
            textView.setText(bean.getContent());
        }

    }

    class BetViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        LinearLayout layout;

        public BetViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_follow_bet_content);
            layout = itemView.findViewById(R.id.ll_follow_bet_content);
        }

        void bind(LiveChatBean bean) {

            // The ClickableSpan below passes this TextView to itemClickListener, which finds the
            // bean through this tag.
            textView.setTag(bean);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Falls back to the nickname when the nice name is null; the trailing space separates
            // the name from the bet text.
            String niceName = bean.getUserNiceName() == null ? bean.getNickname() + " " : bean.getUserNiceName() + " ";
            builder.append(niceName);

            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#8BE8FF")), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int size = builder.length();
            String str = LocaleStrings.getLocalizedString(R.string.lottery_betting_bet_msg, bean.getLotteryname(), bean.getMoney() + " " + LocaleStrings.getLocalizedString(R.string.common_dollar));
            builder.append(str + "\t");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), size, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // spanStart is the full length, so spanStart - 4 covers the last four characters: the
            // tab and the three characters before it. Example: a 30-character builder gets spans
            // from 26 to 30.
            int spanStart = builder.length();

            // msgtype 0: the image span draws the follow icon over those four characters and the
            // clickable span makes the icon tappable. LinkMovementMethod is what lets the
            // ClickableSpan receive touches. Both branches set the background, so a recycled row
            // drops the other state's look.
            if (bean.getMsgtype() == 0) {
                builder.setSpan(new ImageSpan(context, R.mipmap.img_live_follow_bet), spanStart - 4, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        itemClickListener.onClick(widget);
                    }
                }, spanStart - 4, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(builder);

                layout.setBackground(context.getResources().getDrawable(R.drawable.bg_live_chat_item));
            } else {
                // Any other msgtype rebuilds plain text without the last four characters, appends
                // the win label, prefixes the congratulation text and uses the winning background.
                String string = builder.toString();
                SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(string.substring(0, spanStart - 4));
                valueOf.append(LocaleStrings.getLocalizedString(R.string.common_win) + "!");
                valueOf.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, valueOf.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(LocaleStrings.getLocalizedString(R.string.common_congratulate) + " " + valueOf);
                textView.setTextColor(Color.parseColor("#FFFFFF"));

                layout.setBackground(context.getResources().getDrawable(R.drawable.bg_live_chat_item_bet_winning));
            }
        }
    }
}
