/*
 * Feeds a ranking list into a RecyclerView: the first three entries of each list passed to
 * replaceData are kept apart in topThree and shown together in one header row at adapter position
 * 0, while the remaining entries live in the base adapter's data and fill rows 1 onward, so
 * adapter position p maps to data index p - 1. Binding goes through the payload overload of
 * onBindViewHolder, where a null payload redraws a whole row and the "payload" value sent by
 * updateAttention only refreshes follow buttons. Follow clicks call ApiRequests.setAttention, and
 * updateAttention takes a user id and new follow state, finds that entry in topThree or data and
 * redraws just its row.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.UserManager;
import com.zendenix.main.R;
import com.zendenix.main.bean.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页-排行榜，列表适配器
 * 
 */
public class RankListAdapter extends com.zendenix.common.adapter.BaseAdapter2<ListBean> {

    /**
     * First, second and third place entries, filled by replaceData and read by the header holder;
     * while it is empty getItemCount reports zero rows.
     */
    private List<ListBean> topThree;
    /**
     * The single header holder; onCreateViewHolder builds it on the first request and hands the
     * same instance back afterwards.
     */
    private TopThreeHolder headHolder;
    /**
     * Ranking type given by the caller; 1 selects the vote unit and anchor level icons, any other
     * value the coin name and user level icons.
     */
    private int type;
    /**
     * Unit text appended after every score, chosen once in the constructor from type.
     */
    private String coinUnit;
    /**
     * Follow button captions, resolved once here so binding does not look them up for each row.
     */
    private String followText;
    private String followedText;


    public RankListAdapter(Context context,int type) {

        super(context);
        this.type = type;
        UserManager userManager = UserManager.getInstance();
        coinUnit = type == 1 ? userManager.getVoteUnit(): userManager.getCoinName();
        topThree = new ArrayList<>();
        followText = LocaleStrings.getLocalizedString(R.string.home_follow);
        followedText = LocaleStrings.getLocalizedString(R.string.home_already_follow);
    }


    @Override
    public int getItemCount() {
        // Rows are the header plus one per remaining entry, and with no top-three entries nothing
        // is shown. Example: 5 entries passed to replaceData leave 2 in data, giving 2 + 1 = 3
        // rows.
        int count = 0;
        if (data != null && topThree.size() > 0) {
            count += data.size() + 1;
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top-three header (type 0); every other position is an ordinary rank
        // row (type 1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Reuses the cached header holder instead of inflating a new one, so the same header
            // views are rebound on each refresh.
            if (headHolder == null) {
                headHolder = new TopThreeHolder(inflater.inflate(R.layout.item_main_list_head, parent, false));
            }
            return headHolder;
        } else {
            return new RankItemHolder(inflater.inflate(R.layout.item_main_list, parent, false));
        }
    }


    /**
     * Binding happens in the payload overload below; because that overload is overridden,
     * RecyclerView does not route binding through this body.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public void replaceData(List<ListBean> list) {
        // Splits the incoming list: up to three leading entries go to topThree and the rest become
        // row data. Example: 2 entries fill topThree with both and leave no rows; 10 entries leave
        // entries 3 to 9, seven rows.
        topThree.clear();
        int count = list.size();
        if (count > 0) {
            topThree.add(list.get(0));
        }
        if (count > 1) {
            topThree.add(list.get(1));
        }
        if (count > 2) {
            topThree.add(list.get(2));
        }
        if (count <= 3) {
            list = new ArrayList<>();
        } else {
            // subList returns a view over the caller's list, not a copy.
            list = list.subList(3, list.size());
        }
        super.replaceData(list);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is read; null means a full bind, any other value a
        // follow-state-only refresh.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        // Rank rows shift by one because position 0 is the header, so adapter position 1 binds
        // data index 0.
        if (holder instanceof RankItemHolder) {
            ((RankItemHolder) holder).bind(data.get(position - 1), position - 1, payload);
        } else {
            ((TopThreeHolder) holder).bind(payload);
        }
    }


    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the ListBean stored by a full bind of the row or header slot, so it is
            // null before one has run; position is reported as 0 whichever row was clicked.
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onItemClick((ListBean) tag, 0);
            }
        }
    };


    /**
     * 列表中关注按钮 点击
     */
    private View.OnClickListener listFollowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored when it comes too fast after the last click.
            if (!isNotFastClick()) {
                return;
            }
            // Rank row buttons carry the data index set in RankItemHolder.bind, not the bean, so
            // the entry is looked up in data at click time.
            Object tag = v.getTag();
            if (tag != null) {
                int position = (Integer) tag;
                final ListBean bean = data.get(position);
                // No callback is passed; the displayed follow state changes only when
                // updateAttention is called.
                ApiRequests.setAttention(bean.getUid(), null, context);
            }
        }
    };


    /**
     * 头部关注按钮 点击
     */
    private View.OnClickListener headFollowClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isNotFastClick()) {
                return;
            }
            // Header buttons carry the ListBean itself as their tag.
            Object tag = v.getTag();
            if (tag != null) {
                ListBean bean = (ListBean) tag;
                ApiRequests.setAttention(bean.getUid(), null, context);
            }
        }
    };


    public void updateAttention(String touid, int isAttention) {

        // A null or empty id does nothing.
        if (!TextUtils.isEmpty(touid)) {
            // topThree is searched first; a match refreshes the header at position 0 and returns
            // without scanning data.
            for (ListBean bean : topThree) {
                if (bean != null && touid.equals(bean.getUid())) {
                    bean.setAttention(isAttention);
                    notifyItemChanged(0, "payload");
                    return;
                }
            }
            int count = data.size();
            for (int i = 0; i < count; i++) {
                ListBean bean = data.get(i);
                if (bean != null && touid.equals(bean.getUid())) {
                    bean.setAttention(isAttention);
                    // Data index i sits at adapter position i + 1, and the "payload" value makes
                    // bind refresh only the follow button rather than reloading avatar and text;
                    // the scan stops at the first match.
                    notifyItemChanged(i + 1, "payload");
                    break;
                }
            }
        }
    }


    /**
     * 列表其余条目的Holder，从第4名开始
     */
    class RankItemHolder extends RecyclerView.ViewHolder {

        TextView orderView;//排序名次
        ImageView avatarView;//头像
        TextView nameView;//昵称
        TextView votesView;//票数
        ImageView sexView;//性别
        ImageView levelView;//等级
        MyRadioButton followButton;//关注

        public RankItemHolder(View itemView) {
            super(itemView);
            orderView = (TextView) itemView.findViewById(R.id.order);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            votesView = (TextView) itemView.findViewById(R.id.votes);
            sexView = (ImageView) itemView.findViewById(R.id.sex);
            levelView = (ImageView) itemView.findViewById(R.id.level);
            followButton = (MyRadioButton) itemView.findViewById(R.id.btn_follow);
            followButton.setOnClickListener(listFollowClick);
            itemView.setOnClickListener(itemClick);
        }

        /**
         * With a null payload every view is filled; with any payload only the follow button's tag,
         * state, caption and visibility are reapplied.
         */
        void bind(ListBean bean, int position, Object payload) {
            if (payload == null) {
                itemView.setTag(bean);
                // Data index 0 is rank 4 since ranks 1 to 3 sit in the header: index 2 shows NO.6.
                orderView.setText("NO." + (position + 4));
                ImageLoader2.loadUrl( context, bean.getAvatarThumb(), avatarView);
                nameView.setText(bean.getUserNiceName());
                votesView.setText(bean.getTotalCoinFormat() + " " + coinUnit);
                sexView.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                LevelBean levelBean;
                // Type 1 ranks use the anchor level table, other types the user level table; a
                // missing entry yields null.
                if (type == 1) {
                    levelBean = UserManager.getInstance().getAnchorLevelBean(bean.getLevelAnchor());
                } else {
                    levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
                }
                if (levelBean != null) {
                    ImageLoader2.loadUrl( context, levelBean.getThumb(), levelView);
                } else {
                    // Clears the level icon when no level entry is found, so a recycled row does
                    // not keep the previous user's icon.
                    levelView.setImageDrawable(null);
                }
            }
            // Stores the data index that listFollowClick uses to look up the entry.
            followButton.setTag(position);
            if (bean.getAttention() == 1) {
                followButton.setCheckedDirect(true);
                followButton.setText(followedText);
            } else {
                followButton.setCheckedDirect(false);
                followButton.setText(followText);
            }

            // Entries with is_auth 0 hide the follow button; INVISIBLE keeps its space so the row
            // layout does not shift.
            if (bean.getIs_auth()==0){
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 列表头部 Holder，名次1-3
     */
    class TopThreeHolder extends RecyclerView.ViewHolder {

        View item1View;
        View item2View;
        View item3View;
        ImageView avatar1View;
        ImageView avatar2View;
        ImageView avatar3View;
        TextView name1View;
        TextView name2View;
        TextView name3View;
        TextView votes1View;
        TextView votes2View;
        TextView votes3View;
        ImageView sex1View;
        ImageView sex2View;
        ImageView sex3View;
        ImageView level1View;
        ImageView level2View;
        ImageView level3View;
        MyRadioButton follow1Button;
        MyRadioButton follow2Button;
        MyRadioButton follow3Button;

        View dataGroup2;
        View dataGroup3;

        /**
         * Views for slots 1 to 3 are looked up once; item views and follow buttons share the
         * adapter's click listeners, which read the bean from tags set in bind.
         */
        public TopThreeHolder(View itemView) {
            super(itemView);

            item1View = itemView.findViewById(R.id.item_1);
            item2View = itemView.findViewById(R.id.item_2);
            item3View = itemView.findViewById(R.id.item_3);
            item1View.setOnClickListener(itemClick);
            item2View.setOnClickListener(itemClick);
            item3View.setOnClickListener(itemClick);

            avatar1View = (ImageView) itemView.findViewById(R.id.avatar_1);
            avatar2View = (ImageView) itemView.findViewById(R.id.avatar_2);
            avatar3View = (ImageView) itemView.findViewById(R.id.avatar_3);
            name1View = (TextView) itemView.findViewById(R.id.name_1);
            name2View = (TextView) itemView.findViewById(R.id.name_2);
            name3View = (TextView) itemView.findViewById(R.id.name_3);
            votes1View = (TextView) itemView.findViewById(R.id.votes_1);
            votes2View = (TextView) itemView.findViewById(R.id.votes_2);
            votes3View = (TextView) itemView.findViewById(R.id.votes_3);
            sex1View = (ImageView) itemView.findViewById(R.id.sex_1);
            sex2View = (ImageView) itemView.findViewById(R.id.sex_2);
            sex3View = (ImageView) itemView.findViewById(R.id.sex_3);
            level1View = (ImageView) itemView.findViewById(R.id.level_1);
            level2View = (ImageView) itemView.findViewById(R.id.level_2);
            level3View = (ImageView) itemView.findViewById(R.id.level_3);
            follow1Button = (MyRadioButton) itemView.findViewById(R.id.btn_follow_1);
            follow2Button = (MyRadioButton) itemView.findViewById(R.id.btn_follow_2);
            follow3Button = (MyRadioButton) itemView.findViewById(R.id.btn_follow_3);
            follow1Button.setOnClickListener(headFollowClick);
            follow2Button.setOnClickListener(headFollowClick);
            follow3Button.setOnClickListener(headFollowClick);
            dataGroup2 = itemView.findViewById(R.id.data_group_2);
            dataGroup3 = itemView.findViewById(R.id.data_group_3);
            itemView.findViewById(R.id.no_data_2);
            itemView.findViewById(R.id.no_data_3);

        }

        /**
         * Fills each slot that has an entry under the same null-payload rule as rank rows. Slots 2
         * and 3 hide their data group when topThree is shorter: with two entries, slot 3's group
         * becomes INVISIBLE.
         */
        void bind(Object payload) {
            int count = topThree.size();
            ListBean bean;
            if (count > 0) {
                bean = topThree.get(0);
                if (payload == null) {
                    item1View.setTag(bean);
                    ImageLoader2.loadUrl( context, bean.getAvatarThumb(), avatar1View);
                    name1View.setText(bean.getUserNiceName());
                    votes1View.setText(bean.getTotalCoinFormat() + " " + coinUnit);
                    sex1View.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                    LevelBean levelBean ;
                    if (type ==1) {
                     levelBean  = UserManager.getInstance().getAnchorLevelBean(bean.getLevelAnchor());
                    }else {
                     levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
                    }
                    if (levelBean != null) {
                        ImageLoader2.loadUrl(context, levelBean.getThumb(), level1View);
                    }
                }
                // The follow tag is set on every bind, including payload refreshes, so
                // headFollowClick always sees the current bean.
                follow1Button.setTag(bean);
                if (bean.getAttention() == 1) {
                    follow1Button.setCheckedDirect(true);
                    follow1Button.setText(followedText);
                } else {
                    follow1Button.setCheckedDirect(false);
                    follow1Button.setText(followText);
                }
                if (bean.getIs_auth()==0){
                    follow1Button.setVisibility(View.INVISIBLE);
                } else {
                    follow1Button.setVisibility(View.VISIBLE);
                }
            }
            if (count > 1) {
                bean = topThree.get(1);
                if (payload == null) {
                    item2View.setTag(bean);
                    ImageLoader2.loadUrl( context, bean.getAvatarThumb(), avatar2View);
                    name2View.setText(bean.getUserNiceName());
                    votes2View.setText(bean.getTotalCoinFormat() + " " + coinUnit);
                    sex2View.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                    LevelBean levelBean;
                    if (type ==1) {
                       levelBean  = UserManager
                                .getInstance().getAnchorLevelBean(bean.getLevelAnchor());
                    }else {
                        levelBean = UserManager
                                .getInstance().getLevelBean(bean.getLevel());
                    }
                    if (levelBean != null) {
                        ImageLoader2.loadUrl( context, levelBean.getThumb(), level2View);
                    }
                }
                follow2Button.setTag(bean);
                if (bean.getAttention() == 1) {
                    follow2Button.setCheckedDirect(true);
                    follow2Button.setText(followedText);
                } else {
                    follow2Button.setCheckedDirect(false);
                    follow2Button.setText(followText);
                }
                if (bean.getIs_auth()==0){
                    follow2Button.setVisibility(View.INVISIBLE);
                } else {
                    follow2Button.setVisibility(View.VISIBLE);
                }
                // Shows the group again in case an earlier bind with fewer entries hid it.
                if (dataGroup2.getVisibility() != View.VISIBLE) {
                    dataGroup2.setVisibility(View.VISIBLE);
                }
            } else {
                if (dataGroup2.getVisibility() == View.VISIBLE) {
                    dataGroup2.setVisibility(View.INVISIBLE);
                }
            }
            if (count > 2) {
                bean = topThree.get(2);
                if (payload == null) {
                    item3View.setTag(bean);
                    ImageLoader2.loadUrl( context, bean.getAvatarThumb(), avatar3View);
                    name3View.setText(bean.getUserNiceName());
                    votes3View.setText(bean.getTotalCoinFormat() + " " + coinUnit);
                    sex3View.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                    LevelBean levelBean;
                    if (type == 1) {
                        levelBean = UserManager
                                .getInstance().getAnchorLevelBean(bean.getLevelAnchor());
                    }else{
                        levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
                    }
                    if (levelBean != null) {
                        ImageLoader2.loadUrl( context, levelBean.getThumb(), level3View);
                    }
                }
                follow3Button.setTag(bean);
                if (bean.getAttention() == 1) {
                    follow3Button.setCheckedDirect(true);
                    follow3Button.setText(followedText);
                } else {
                    follow3Button.setCheckedDirect(false);
                    follow3Button.setText(followText);
                }
                if (bean.getIs_auth()==0){
                    follow3Button.setVisibility(View.INVISIBLE);
                } else {
                    follow3Button.setVisibility(View.VISIBLE);
                }
                if (dataGroup3.getVisibility() != View.VISIBLE) {
                    dataGroup3.setVisibility(View.VISIBLE);
                }
            } else {
                if (dataGroup3.getVisibility() == View.VISIBLE) {
                    dataGroup3.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Appends a further page of rows; startPosition adds one for the header, so with 7 entries in
     * data the new rows are inserted from position 8. Nothing happens while recyclerView or data
     * is null or when the new list is empty.
     */
    @Override
    public void addData(List<ListBean> newData) {
        if (recyclerView != null && data != null && newData != null && newData.size() > 0) {
            int startPosition = data.size() + 1;
            data.addAll(newData);
            notifyItemRangeInserted(startPosition, newData.size());
        }
    }
    /**
     * Empties topThree as well, so getItemCount drops to zero and the header disappears with the
     * rows.
     */
    @Override
    public void clearData() {
        topThree.clear();
        super.clearData();
    }
}
