/*
 * Lists guard users in a RecyclerView, giving the first entry a head row and every later entry a
 * plain row, with one of two layout sets chosen by the constructor flag. Both holders show avatar,
 * name, gender icon, level badge and contribution. Plain rows also show an icon for the guard
 * type. The vote unit, the contribution label and both type icons are read once at construction
 * and reused on every bind.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.live.bean.GuardUserBean;

/**
 * 功     能: 守护列表Adapter
 */
public class GuardListAdapter extends BaseAdapter2<GuardUserBean> {

    /**
     * Picks guard_list_head and guard_list when true, and their _2 variants when false, for both
     * row kinds.
     */
    private boolean isLargeLayout;
    /**
     * Read only once, so a unit change after construction is not reflected in the rows.
     */
    private String voteUnit;
    private String contributeLabel;
    /**
     * Loaded once and shared by every plain row instead of being reloaded per bind.
     */
    private Drawable typeIcon0, typeIcon1;

    public GuardListAdapter(Context context, boolean large) {
        super(context);
        isLargeLayout = large;
        voteUnit = UserManager.getInstance().getVoteUnit();
        contributeLabel = LocaleStrings.getLocalizedString(R.string.live_weekly_contribute);
        typeIcon0 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_0);
        typeIcon1 = ContextCompat.getDrawable(context, R.mipmap.icon_guard_type_1);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the head row at position 0; every other position uses type 0.
        return position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GuardHeadViewHolder(inflater.inflate(isLargeLayout ? R.layout.guard_list_head : R.layout.guard_list_head_2, parent, false));
        }
        return new GuardViewHolder(inflater.inflate(isLargeLayout ? R.layout.guard_list : R.layout.guard_list_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not the head is a GuardViewHolder, since onCreateViewHolder creates
        // only these two kinds.
        if (holder instanceof GuardHeadViewHolder) {
            ((GuardHeadViewHolder) holder).bind(data.get(position));
        } else {
            ((GuardViewHolder) holder).bind(data.get(position));
        }
    }

    class GuardViewHolder extends RecyclerView.ViewHolder {

        ImageView icon, avatar, sex, level;
        TextView name, votes;

        public GuardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            level = itemView.findViewById(R.id.level);
            votes = itemView.findViewById(R.id.votes);
        }

        void bind(GuardUserBean bean) {
            ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatar);
            name.setText(bean.getUserNiceName());
            sex.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
            LevelBean levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
            // A missing level entry clears the badge, so a recycled row does not keep the previous
            // user's level image.
            if (levelBean != null) {
                ImageLoader2.loadUrl(context, levelBean.getThumb(), level);
            } else {
                level.setImageDrawable(null);
            }
            votes.setText(bean.getContribute() + " " + voteUnit);

            // Type 1 gets typeIcon0 and every other type gets typeIcon1.
            if (bean.getType() == 1) {
                icon.setImageDrawable(typeIcon0);
            } else {
                icon.setImageDrawable(typeIcon1);
            }
        }
    }

    class GuardHeadViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar, sex, level;
        TextView name, votes;

        public GuardHeadViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sex = itemView.findViewById(R.id.sex);
            level = itemView.findViewById(R.id.level);
            votes = itemView.findViewById(R.id.votes);
        }

        void bind(GuardUserBean bean) {
            ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatar);
            name.setText(bean.getUserNiceName());
            sex.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
            LevelBean levelBean = UserManager.getInstance().getLevelBean(bean.getLevel());
            if (levelBean != null) {
                ImageLoader2.loadUrl(context, levelBean.getThumb(), level);
            }
            // Only the contribution number is wrapped in a font tag, so it alone shows in yellow
            // between the localized label and the vote unit.
            votes.setText(Html.fromHtml(contributeLabel + "  <font color='#ffdd00'>" + bean.getContribute() + "</font>  " + voteUnit));
        }
    }

}
