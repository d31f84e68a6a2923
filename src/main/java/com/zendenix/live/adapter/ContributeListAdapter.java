/*
 * Adapts a ranked contribution list for a RecyclerView, showing the first three entries together
 * in one header row and the rest as numbered rows below it. replaceData splits the incoming list:
 * the first three go into topThree, which the header reads when it binds, and the remainder
 * becomes the adapter's data list, offset by one position for the header. Both holders are inner
 * classes that read the adapter's voteUnit, headTitle and context directly. Binds with a payload
 * skip the per-entry views, so only full binds redraw avatars, names, votes and icons.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.constraint.Group;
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
import com.zendenix.live.bean.LiveContributeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献榜列表适配器
 */

public class ContributeListAdapter extends BaseAdapter2<LiveContributeListBean> {

    /**
     * Read once in the constructor, so later changes held by UserManager do not reach this
     * adapter.
     */
    private String voteUnit;
    /**
     * Combined with voteUnit into the header's total label and read on each header bind, so a new
     * value shows only after the header binds again.
     */
    public String headTitle;

    /**
     * Holds at most three entries, the first three of the last replaceData list; while it is
     * empty, getItemCount reports zero items.
     */
    private List<LiveContributeListBean> topThree;
    private HeadHolder headHolder;

    public ContributeListAdapter(Context context) {
        super(context);
        voteUnit = UserManager.getInstance().getVoteUnit();
        topThree = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // One extra slot is counted for the header. Example: replaceData with 5 entries leaves 2
        // in data, so the count is 3. When topThree is empty, nothing is shown, not even the
        // header.
        return data != null && topThree.size() > 0 ? data.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 0); every other position is a ranked row (type 1).
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // A new header view is inflated on every request for type 0; the latest holder is
            // kept.
            View head = inflater.inflate(R.layout.item_contribute_list_head, parent, false);
            headHolder = new HeadHolder(head);
            holder = headHolder;
        } else {
            View itemView = inflater.inflate(R.layout.item_contribute_list, parent, false);
            holder = new ContributeItemHolder(itemView);
        }
        return holder;
    }

    /**
     * Left empty because binding goes through the payload overload below, which does not delegate
     * to this method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void replaceData(List<LiveContributeListBean> data) {
        //前三名显示在头部，其余进入列表
        topThree.clear();
        // The size is read without a null check, so a null list throws here.
        int size = data.size();
        if (size > 0) {
            topThree.add(data.get(0));
        }
        if (size > 1) {
            topThree.add(data.get(1));
        }
        if (size > 2) {
            topThree.add(data.get(2));
        }
        // Entries from index 3 on become the rows, and with three or fewer the rows are a new
        // empty list. Example: 5 entries give topThree items 0 to 2 and rows items 3 and 4.
        // subList is a view of the caller's list, not a copy.
        super.replaceData(size <= 3 ? new ArrayList<LiveContributeListBean>() : data.subList(3, data.size()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is used; null means a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        if (holder instanceof ContributeItemHolder) {
            ContributeItemHolder itemHolder = (ContributeItemHolder) holder;
            // Row positions are shifted by one for the header, so adapter position 1 binds
            // data.get(0), which bindItem labels NO.4.
            itemHolder.bindItem(data.get(position - 1), position - 1, payload);
        } else {
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.bindHead(payload);
        }
    }

    @Override
    public void addData(List<LiveContributeListBean> data) {
        if (recyclerView != null && this.data != null && data != null && data.size() > 0) {
            // The insert start is the old row count plus one for the header. Example: with 2 rows
            // at positions 1 and 2, the new rows start at position 3. Nothing is added while there
            // is no recyclerView, no existing list or an empty input.
            int itemCount = this.data.size() + 1;
            this.data.addAll(data);
            notifyItemRangeInserted(itemCount, data.size());
        }
    }

    @Override
    public void clearData() {
        // topThree is cleared as well, so getItemCount drops to zero and the header disappears
        // too.
        topThree.clear();
        super.clearData();
    }

    /**
     * Header row for the top three: slot n shows topThree entry n-1, and each rank group shows or
     * hides that slot's views together.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        //前3位
        ImageView avatar1;
        ImageView avatar2;
        ImageView avatar3;
        TextView totalText;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView votes1;
        TextView votes2;
        TextView votes3;
        ImageView sex1;
        ImageView sex2;
        ImageView sex3;
        ImageView level1;
        ImageView level2;
        ImageView level3;
        Group rank1Group;
        Group rank2Group;
        Group rank3Group;

        public HeadHolder(View itemView) {
            super(itemView);
            avatar1 = itemView.findViewById(R.id.avatar_1);
            avatar2 = itemView.findViewById(R.id.avatar_2);
            avatar3 = itemView.findViewById(R.id.avatar_3);
            totalText = itemView.findViewById(R.id.txt_total);
            name1 = itemView.findViewById(R.id.txt_user_name_1);
            name2 = itemView.findViewById(R.id.txt_user_name_2);
            name3 = itemView.findViewById(R.id.txt_user_name_3);
            votes1 = itemView.findViewById(R.id.txt_votes_1);
            votes2 = itemView.findViewById(R.id.txt_votes_2);
            votes3 = itemView.findViewById(R.id.txt_votes_3);
            sex1 = itemView.findViewById(R.id.sex_1);
            sex2 = itemView.findViewById(R.id.sex_2);
            sex3 = itemView.findViewById(R.id.sex_3);
            level1 = itemView.findViewById(R.id.level_1);
            level2 = itemView.findViewById(R.id.level_2);
            level3 = itemView.findViewById(R.id.level_3);
            rank1Group = itemView.findViewById(R.id.group_rank_1);
            rank2Group = itemView.findViewById(R.id.group_rank_2);
            rank3Group = itemView.findViewById(R.id.group_rank_3);
        }

        void bindHead(Object payload) {
            // On a full bind every slot is hidden first, so slots beyond the number of top entries
            // stay hidden. INVISIBLE keeps their layout space.
            if (payload == null) {
                rank1Group.setVisibility(View.INVISIBLE);
                rank2Group.setVisibility(View.INVISIBLE);
                rank3Group.setVisibility(View.INVISIBLE);
            }
            // Set on payload binds too, unlike the per-slot views.
            totalText.setText(String.format("%s %s", headTitle, voteUnit));
            int size = topThree.size();
            if (size > 0) {
                LiveContributeListBean bean = topThree.get(0);
                if (payload == null) {
                    ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar_thumb, avatar1);
                    name1.setText(bean.user_nicename);
                    votes1.setText(String.format("%s %s", bean.total, voteUnit));
                    // An empty sex or "0" loads no gender icon; any other value is parsed as an
                    // integer, so a non-numeric value throws NumberFormatException.
                    if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                        ImageLoader2.loadResource(context, GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sex1);
                    }
                    // An empty levelid falls back to level 1; a null LevelBean leaves the level
                    // icon as it was.
                    LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid) ? 1 : Integer.valueOf(bean.levelid));
                    if (level != null) {
                        ImageLoader2.loadUrl(context, level.getThumb(), level1);
                    }
                    // The slot is made visible only after its views are filled.
                    rank1Group.setVisibility(View.VISIBLE);
                }
            }

            if (size > 1) {
                LiveContributeListBean bean = topThree.get(1);
                if (payload == null) {
                    ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar_thumb, avatar2);
                    name2.setText(bean.user_nicename);
                    votes2.setText(String.format("%s %s", bean.total, voteUnit));
                    if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                        ImageLoader2.loadResource(context, GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sex2);
                    }
                    LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid) ? 1 : Integer.valueOf(bean.levelid));
                    if (level != null) {
                        ImageLoader2.loadUrl(context, level.getThumb(), level2);
                    }
                    rank2Group.setVisibility(View.VISIBLE);
                }
            }

            if (size > 2) {
                LiveContributeListBean bean = topThree.get(2);
                if (payload == null) {
                    ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar_thumb, avatar3);
                    name3.setText(bean.user_nicename);
                    votes3.setText(String.format("%s %s", bean.total, voteUnit));
                    if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                        ImageLoader2.loadResource(context, GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sex3);
                    }
                    LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid) ? 1 : Integer.valueOf(bean.levelid));
                    if (level != null) {
                        ImageLoader2.loadUrl(context, level.getThumb(), level3);
                    }
                    rank3Group.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Row for ranks from fourth place on; its position argument is the index in data, not the
     * adapter position.
     */
    class ContributeItemHolder extends RecyclerView.ViewHolder {

        //第4名以后
        TextView orderView;
        ImageView avatarView;
        TextView nameView;
        TextView votesView;
        ImageView sexView;
        ImageView levelView;

        public ContributeItemHolder(View itemView) {
            super(itemView);
            orderView = itemView.findViewById(R.id.order);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            votesView = itemView.findViewById(R.id.votes);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
        }

        void bindItem(LiveContributeListBean bean, int position, Object payload) {
            if (payload == null) {
                // Stores the bean on the row view so that code holding the view can read its
                // entry.
                itemView.setTag(bean);
                // Index 0 in data is the fourth entry overall, hence the offset of 4: index 2
                // shows NO.6.
                orderView.setText(String.format("NO.%s", position + 4));
                ImageLoader2.loadWithDefaultPlaceholder(context, bean.avatar_thumb, avatarView);
                nameView.setText(bean.user_nicename);
                votesView.setText(String.format("%s %s", bean.total, voteUnit));
                if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                    ImageLoader2.loadResource(context, GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sexView);
                } else {
                    // Cleared because a recycled row may still show the previous entry's icon.
                    sexView.setImageDrawable(null);
                }
                // An empty levelid falls back to level 1. A null level clears the icon view.
                LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid) ? 1 : Integer.valueOf(bean.levelid));
                if (level != null) {
                    ImageLoader2.loadUrl(context, level.getThumb(), levelView);
                } else {
                    levelView.setImageDrawable(null);
                }
            }
        }
    }
}
