/*
 * Lists the members of the user's own family, like FamilyMemberAdapter but with a rake line from
 * divide_family and set and kick buttons. Those three views show only when the adapter was built
 * in manage mode. The constructor makes one click listener per button kind, shared by every row.
 * bind tags each button with its row position, and a click reads that tag back to fetch the bean
 * from the inherited data list. The bean goes to the inherited listener with 2 for set or 1 for
 * kick as the second argument, which is an action code rather than a position.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 我的家族的成员
 */

public class FamilyMyMemberAdapter extends BaseAdapter2<FamilyMemberBean> {

    /**
     * Fixed at construction and there is no setter, so switching between plain and manage display
     * needs a new adapter.
     */
    private boolean manageMode;
    private View.OnClickListener setClickListener;
    private View.OnClickListener kickClickListener;

    public FamilyMyMemberAdapter(Context context, boolean manageMode) {
        super(context);
        this.manageMode = manageMode;
        // Created once and shared by every row's set button, so rows are told apart only by the
        // Integer tag written in bind. A view without a tag is ignored.
        setClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while isNotFastClick() is false.
                if (!isNotFastClick()) {
                    return;
                }
                Object obj = v.getTag();
                if (obj != null) {
                    int position = (int) obj;
                    if (listener != null) {
                        // The 2 tells the item listener this is the set action, not a row
                        // position.
                        listener.onItemClick(data.get(position), 2);
                    }
                }
            }
        };
        kickClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNotFastClick()) {
                    return;
                }
                Object obj = v.getTag();
                if (obj != null) {
                    int position = (int) obj;
                    if (listener != null) {
                        // The 1 marks the kick action for the same listener the set button reports
                        // to.
                        listener.onItemClick(data.get(position), 1);
                    }
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMyMemberViewHolder(inflater.inflate(R.layout.item_family_my_member, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payloads overload, which does the binding and
     * ignores the payloads themselves.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payloads) {
        FamilyMyMemberViewHolder holder = (FamilyMyMemberViewHolder) vh;
        holder.bind(data.get(position), position);
    }

    class FamilyMyMemberViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView sexIcon;
        ImageView levelIcon;
        TextView nameText;
        TextView fansText;
        TextView divideText;
        Button setButton;
        Button kickButton;

        public FamilyMyMemberViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            sexIcon = (ImageView) itemView.findViewById(R.id.img_sex);
            levelIcon = (ImageView) itemView.findViewById(R.id.img_level);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            fansText = (TextView) itemView.findViewById(R.id.txt_fans);
            divideText = (TextView) itemView.findViewById(R.id.txt_divide);
            setButton = (Button) itemView.findViewById(R.id.btn_set);
            kickButton = (Button) itemView.findViewById(R.id.btn_kick);
        }

        void bind(FamilyMemberBean bean, int position) {
            // The tags hold the position from the last bind, so after items move the buttons
            // report the right bean only once their rows are rebound.
            setButton.setTag(position);
            kickButton.setTag(position);

            ImageLoader2.loadWithFallbackUrl(context, bean.avatar, bean.avatar_thumb, avatar);
            // An empty sex or "0" clears the icon on the recycled view. Other values must parse as
            // integers, or Integer.parseInt throws.
            if (!TextUtils.isEmpty(bean.sex) && !bean.sex.equals("0")) {
                ImageLoader2.loadResource(context,
                        GenderIconMapper.getGenderIcon(Integer.parseInt(bean.sex)), sexIcon);
            } else {
                sexIcon.setImageDrawable(null);
            }
            // An empty levelid falls back to level 1. When no LevelBean exists for the id, the
            // badge is cleared.
            LevelBean level = UserManager.getInstance().getLevelBean(TextUtils.isEmpty(bean.levelid)
                    ? 1 : Integer.valueOf(bean.levelid));
            if (level != null) {
                ImageLoader2.loadUrl(context, level.getThumb(), levelIcon);
            } else {
                levelIcon.setImageDrawable(null);
            }
            nameText.setText(bean.user_nicename);
            fansText.setText(String.format(context.getString(R.string.family_fans), bean.fansNumber));
            divideText.setText(String.format(context.getString(R.string.family_rake), bean.divide_family));

            // GONE rather than INVISIBLE, so outside manage mode the rake text and buttons take no
            // space. The listeners below are still attached, but a GONE view receives no clicks.
            int visible = manageMode ? View.VISIBLE : View.GONE;
            divideText.setVisibility(visible);
            setButton.setVisibility(visible);
            kickButton.setVisibility(visible);
            setButton.setOnClickListener(setClickListener);
            kickButton.setOnClickListener(kickClickListener);
        }

    }

}
