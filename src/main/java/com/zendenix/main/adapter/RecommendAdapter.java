/*
 * Shows recommended users with a check box per row and collects the ids of the checked ones. A row
 * click reads the row position from the item view's tag, flips that bean's checked flag and
 * notifies the item with a payload. The payload-aware bind then skips reloading avatar, name and
 * fan count and only resyncs the check box. Checked state lives in the beans, so getCheckedIds
 * reads it from the same list the adapter displays.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.main.R;
import com.zendenix.main.bean.RecommendBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private List<RecommendBean> recommendList;
    private Context context;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<RecommendBean> recommendList) {
        this.context = context;

        this.recommendList = recommendList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {

    }

    /**
     * Only the first payload is examined; any non-null one means a check-state-only refresh.
     */
    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position, List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(recommendList.get(position), position, payload);
    }

    /**
     * Relies on bind having stored the Integer position as the tag; the cast unboxes it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                RecommendBean bean = recommendList.get(position);
                bean.toggleChecked();
                // Any non-null payload works here; its string value is never inspected.
                notifyItemChanged(position, "payload");
            }
        }
    };

    /**
     * 获取所有选中项的用户id
     */
    public String getCheckedIds() {
        // A null or empty list yields an empty string.
        if (recommendList == null || recommendList.size() == 0) {
            return "";
        }
        String ids = "";
        // Builds a comma-terminated list and trims the last comma, so checked ids 3 and 7 give
        // "3,7," and then "3,7". With nothing checked, ids stays empty and no trim happens.
        for (RecommendBean bean : recommendList) {
            if (bean.isChecked()) {
                ids = ids + bean.getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        /**
         * 头像
         */
        ImageView avatarView;
        /**
         * 是否选中
         */
        MyRadioButton checkBox;
        /**
         * 名字
         */
        TextView nameView;
        /**
         * 粉丝数
         */
        TextView fansView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            checkBox = itemView.findViewById(R.id.radioButton);
            nameView = itemView.findViewById(R.id.name);
            fansView = itemView.findViewById(R.id.fans);
            // One shared listener is attached per holder; the row it acts on is decided by the tag
            // set in bind.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(RecommendBean bean, int position, Object payload) {
            // Reset on every bind because a recycled holder may now show a different position.
            itemView.setTag(position);
            // A full bind loads the avatar and texts; a payload bind leaves them untouched so the
            // image is not reloaded.
            if (payload == null) {
                ImageLoader2.loadWithDefaultPlaceholder(context, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                fansView.setText(bean.getFans());
            }
            //选中状态
            checkBox.setCheckedDirect(bean.isChecked());
        }
    }
}
