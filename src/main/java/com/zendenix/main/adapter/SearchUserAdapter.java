/*
 * Lists user search results with avatar, name, signature, gender and level icons and a follow
 * toggle, binding SearchUserBean items from the inherited data list. Each row's item view and
 * follow button carry the bean itself as their tag, so both click listeners act on the bean
 * without a position lookup. Pressing follow only issues ApiRequests.setAttention; the button
 * shows the bean's attention value, which updateAttention changes and refreshes with a payload so
 * only the follow section is rebound. The current user's id, read once in the constructor, hides
 * the button on the user's own row.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.bean.LevelBean;
import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.GenderIconMapper;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.UserManager;
import com.zendenix.live.bean.SearchUserBean;
import com.zendenix.main.R;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter2<SearchUserBean> {

    private String followText;
    private String followedText;

    public SearchUserAdapter(Context context,int type) {
        super(context);
        // Labels are resolved once here and reused for every row instead of on each bind.
        followText = LocaleStrings.getLocalizedString(R.string.home_follow);
        followedText = LocaleStrings.getLocalizedString(R.string.home_already_follow);
        // Captured at construction; if the logged-in user changes later, this adapter keeps
        // comparing against the old id.
        currentUserId = UserManager.getInstance().getUid();
    }

    private String currentUserId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchUserViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * The two-argument overload above stays empty because RecyclerView calls this one. Only the
     * first payload is checked, and any non-null one means a follow-state-only refresh.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((SearchUserViewHolder) holder).bind(data.get(position), position, payload);
    }

    /**
     * 更新这个对象的关注状态
     */
    public void updateAttention(String userId, int attention) {
        // A null or empty id matches nothing, so the method returns before scanning.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int count = data.size();
        // Stops at the first bean whose id matches, so a duplicate user further down keeps its old
        // attention value. For example, attention 1 for a match at index 4 sets that bean and
        // calls notifyItemChanged(4, "payload"), after which bind shows the followed label.
        for (int i = 0; i < count; i++) {
            SearchUserBean bean = data.get(i);
            if (bean != null && userId.equals(bean.getId())) {
                bean.setAttention(attention);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    private View.OnClickListener followClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            // Returns early whenever isNotFastClick() reports false, so a tap it rejects sends no
            // request.
            if(!isNotFastClick()){
                return;
            }

            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            //关注或取消关注
            ApiRequests.setAttention(((SearchUserBean) tag).getId(),null,context);
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isNotFastClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            SearchUserBean bean = (SearchUserBean) tag;
            if (listener != null) {

                // Passes 0 as the position argument, so the receiver identifies the row by the
                // bean alone.
                listener.onItemClick(bean, 0);
            }
        }
    };


    class SearchUserViewHolder extends RecyclerView.ViewHolder{
        /**
         * 头像
         */
        ImageView avatarView;
        /**
         * 用户名
         */
        TextView nameView;
        /**
         * 个性签名
         */
        TextView signView;
        /**
         * 性别
         */
        ImageView sexView;
        /**
         * 主播等级
         */
        ImageView levelAnchorView;
        /**
         * 软件用户等级
         */
        ImageView levelView;
        /**
         * 关注信息
         */
        MyRadioButton followButton;


        public SearchUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            levelAnchorView = itemView.findViewById(R.id.level_anchor);
            levelView = itemView.findViewById(R.id.level);
            followButton = itemView.findViewById(R.id.btn_follow);
            itemView.setOnClickListener(itemClickListener);
            followButton.setOnClickListener(followClickListener);
        }

        /**
         * position is accepted but unused; row identity travels through the bean tags.
         */
        void bind(SearchUserBean bean, int position, Object payload) {
            itemView.setTag(bean);
            followButton.setTag(bean);
            // Partial refreshes skip this block, leaving images and texts as they are.
            if (payload == null) {//完整刷新
                ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                signView.setText(bean.getSignature());
                //显示性别图标
                sexView.setImageResource(GenderIconMapper.getGenderIcon(bean.getSex()));
                LevelBean levelAnchor = UserManager.getInstance().getAnchorLevelBean(bean.getLevelAnchor());
                // A level with no LevelBean clears the image, so a recycled row does not keep the
                // previous user's icon.
                if (levelAnchor != null) {
                    ImageLoader2.loadUrl(context, levelAnchor.getThumb(), levelAnchorView);
                } else {
                    levelAnchorView.setImageDrawable(null);
                }
                LevelBean level = UserManager.getInstance().getLevelBean(bean.getLevel());
                if (level != null) {
                    ImageLoader2.loadUrl(context, level.getThumb(), levelView);
                } else {
                    levelView.setImageDrawable(null);
                }
            }
            //自已的条目不显示关注按钮
            if (currentUserId.equals(bean.getId())) {
                if (followButton.getVisibility() == View.VISIBLE) {
                    followButton.setVisibility(View.INVISIBLE);
                }
            } else {
                if (followButton.getVisibility() != View.VISIBLE) {
                    followButton.setVisibility(View.VISIBLE);
                }
                // Only attention value 1 counts as followed; any other value shows the unchecked
                // follow label.
                if (bean.getAttention() == 1) {//关注了这个人
                    followButton.setCheckedDirect(true);
                    followButton.setText(followedText);
                } else {
                    followButton.setCheckedDirect(false);
                    followButton.setText(followText);
                }
            }
        }
    }

}
