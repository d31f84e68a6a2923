/*
 * Shows a family's members as rows in a RecyclerView list. onCreateViewHolder inflates
 * item_family_member, and the payloads overload of onBindViewHolder hands the bean at that
 * position to FamilyMemberViewHolder.bind. bind fills in the avatar, gender icon, level badge,
 * nickname and fan count. The data list, inflater and context are inherited from BaseAdapter2, and
 * rows get no click handling here.
 */
package com.zendenix.main.adapter;

import android.content.Context;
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
import com.zendenix.main.R;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.List;

/**
 * 家族成员
 */

public class FamilyMemberAdapter extends BaseAdapter2<FamilyMemberBean> {

    public FamilyMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMemberViewHolder(inflater.inflate(R.layout.item_family_member, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payloads overload below, which does all the
     * binding. That binding ignores the payloads, so any partial update redraws the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payloads) {
        FamilyMemberViewHolder holder = (FamilyMemberViewHolder) vh;
        holder.bind(data.get(position));
    }

    class FamilyMemberViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView sexIcon;
        ImageView levelIcon;
        TextView nameText;
        TextView fansText;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
            levelIcon = (ImageView) itemView.findViewById(R.id.img_level);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            fansText = (TextView) itemView.findViewById(R.id.txt_fans);
        }

        void bind(FamilyMemberBean bean) {
            ImageLoader2.loadWithFallbackUrl(context, bean.avatar, bean.avatar_thumb, avatar);
            // An empty sex or "0" clears the icon so a reused row does not keep the previous
            // member's icon. Any other value goes through Integer.parseInt, so a non-numeric
            // string throws.
            if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                ImageLoader2.loadResource(context,
                        GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sexIcon);
            } else {
                sexIcon.setImageDrawable(null);
            }
            // An empty levelid looks up level 1, so "" becomes 1 and "7" becomes 7. When
            // UserManager returns no LevelBean, the badge is cleared instead of keeping a recycled
            // image.
            LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid)
                    ? 1 : Integer.valueOf(bean.levelid));
            if (level != null) {
                ImageLoader2.loadUrl(context, level.getThumb(), levelIcon);
            } else {
                levelIcon.setImageDrawable(null);
            }
            nameText.setText(bean.user_nicename);
            fansText.setText(String.format(context.getString(R.string.family_fans), bean.fansNumber));
        }

    }
}
