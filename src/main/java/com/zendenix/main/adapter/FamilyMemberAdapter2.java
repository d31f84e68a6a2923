/*
 * Shows family members from BaseAdapter2's data, each row with avatar, gender icon, level icon,
 * name, fan count and accept and reject buttons. It relies on BaseAdapter2 for the inflater,
 * context, data list, listener and the fast-click check. bind writes the row position into both
 * buttons' tags. The two shared listeners read that tag, look up the member and pass it to the
 * listener with an action code instead of the position.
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

public class FamilyMemberAdapter2 extends BaseAdapter2<FamilyMemberBean> {

    public FamilyMemberAdapter2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_family_check, parent, false);
        return new FamilyMemberViewHolder(view);
    }

    /**
     * Left empty; binding is done in the payload overload, which RecyclerView calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ((FamilyMemberViewHolder) holder).bind(data.get(position), position);
    }

    class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        Button acceptButton, rejectButton;
        ImageView avatar, levelIcon, sexIcon;
        TextView fansText, nameText;

        public FamilyMemberViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            sexIcon = view.findViewById(R.id.img_sex);
            levelIcon = view.findViewById(R.id.img_level);
            nameText = view.findViewById(R.id.txt_name);
            fansText = view.findViewById(R.id.txt_fans);
            acceptButton = view.findViewById(R.id.btn_accept);
            rejectButton = view.findViewById(R.id.btn_reject);
        }

        void bind(FamilyMemberBean model, int pos) {
            acceptButton.setTag(pos);
            rejectButton.setTag(pos);
            // The avatar is loaded with avatar_thumb as a fallback URL.
            ImageLoader2.loadWithFallbackUrl(context, model.avatar, model.avatar_thumb, avatar);
            // "0" means no sex set, so no icon is shown
            if (!TextUtils.isEmpty(model.sex) && !model.sex.equals("0")) {
                // sex must be a numeric string at this point; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                int genderIcon = GenderIconMapper.getGenderIcon(Integer.parseInt(model.sex));
                ImageLoader2.loadResource(context, genderIcon, sexIcon);
            } else {
                // Clearing the image keeps a recycled row from showing the previous member's icon.
                sexIcon.setImageDrawable(null);
            }
            // An empty levelid falls back to level 1, so "" looks up level 1 and "5" looks up
            // level 5; a non-numeric value makes Integer.valueOf throw.
            String levelId = "1";
            if (!TextUtils.isEmpty(model.levelid)) {
                levelId = model.levelid;
            }
            LevelBean level = UserManager.getInstance().getLevelBean(Integer.valueOf(levelId));
            // The level bean is null when UserManager has none for that id, and then the icon is
            // cleared.
            if (level != null) {
                ImageLoader2.loadUrl(context, level.getThumb(), levelIcon);
            } else {
                levelIcon.setImageDrawable(null);
            }
            nameText.setText(model.user_nicename);
            // fansNumber is formatted into the family_fans string resource.
            fansText.setText(String.format(context.getString(R.string.family_fans), model.fansNumber));
            // The same two listener instances are reattached on every bind, so no new objects are
            // created per row.
            acceptButton.setOnClickListener(acceptListener);
            rejectButton.setOnClickListener(rejectListener);
        }
    }

    // Accept passes 2 to the listener, reject passes 1
    private View.OnClickListener acceptListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isNotFastClick()) {
                Object tag = v.getTag();
                if (tag != null) {
                    int pos = (int) tag;
                    if (listener != null) {
                        listener.onItemClick(data.get(pos), 2);
                    }
                }
            }
        }
    };

    /**
     * Same flow as acceptListener: the fast-click check, then the tag, then the listener, each
     * skipping the call when absent.
     */
    private View.OnClickListener rejectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isNotFastClick()) {
                Object tag = v.getTag();
                if (tag != null) {
                    int pos = (int) tag;
                    if (listener != null) {
                        listener.onItemClick(data.get(pos), 1);
                    }
                }
            }
        }
    };
}
