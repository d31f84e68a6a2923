/*
 * Lists FamilyBean entries in item_family rows with a badge image, name, briefing, member count
 * and id, and reports taps to the inherited listener. bind stores the bean as the tag of both the
 * row and its apply button. Two click listeners, each a single instance shared by every holder,
 * read that tag back, so a view that has never been bound is ignored. Taps on the row and on the
 * apply button both pass through isNotFastClick and then call listener.onItemClick with the bean
 * and 0.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.main.R;
import com.zendenix.main.bean.FamilyBean;

import java.util.List;

public class FamilyAdapter2 extends BaseAdapter2<FamilyBean> {
    public FamilyAdapter2(Context context) {
        super(context);
        UserManager.getInstance().getUser();
    }

    class FamilyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView signView;
        TextView memberCountView;
        TextView idView;
        MyRadioButton applyButton;
        public FamilyViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.txt_name);
            signView = itemView.findViewById(R.id.txt_sign);
            memberCountView = itemView.findViewById(R.id.txt_member);
            idView = itemView.findViewById(R.id.txt_id);
            applyButton = itemView.findViewById(R.id.btn_apply);
            itemView.setOnClickListener(rowClickListener);
            applyButton.setOnClickListener(applyClickListener);
        }

        /**
         * The tags must be set here before any click can reach a listener, because the listeners
         * get the bean only from the clicked view's tag. The member count fills the family_members
         * format string with bean.number. The id line is the localized id label followed directly
         * by bean.id, with nothing between them.
         */
        void bind(FamilyBean bean) {
            itemView.setTag(bean);
            applyButton.setTag(bean);
            ImageLoader2.loadWithDefaultPlaceholder(context, bean.badge, avatarView);
            nameView.setText(bean.name);
            signView.setText(bean.briefing);
            memberCountView.setText(String.format(context.getString(R.string.family_members), bean.number));
            idView.setText(String.format("%s%s", LocaleStrings.getLocalizedString(R.string.common_id), bean.id));
        }
    }

    /**
     * Clicks are dropped while isNotFastClick() is false or before the row has been bound. Otherwise
     * the bean goes to listener with 0 as the second argument.
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isNotFastClick()) {
                return;
            }
            Object object = view.getTag();
            if(object == null) {
                return;
            }
            FamilyBean bean = (FamilyBean) object;
            if(listener != null) {
                listener.onItemClick(bean, 0);
            }
        }
    };

    /**
     * Uses the same guard and the same call as rowClickListener but reads the bean from the apply
     * button's tag, so the listener gets identical arguments whichever of the two views was
     * tapped.
     */
    private View.OnClickListener applyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(!isNotFastClick()) {
                return;
            }
            Object object = view.getTag();
            if(object == null) {
                return;
            }
            FamilyBean bean = (FamilyBean) object;
            if(listener != null) {
                listener.onItemClick(bean, 0);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_family, parent, false);
        return new FamilyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView invokes this payload form. Payloads are ignored and the row is rebound in full.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        FamilyViewHolder viewHolder = (FamilyViewHolder) holder;
        viewHolder.bind(data.get(position));
    }
}
