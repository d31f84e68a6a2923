/*
 * Shows a RecyclerView list of GuardRightBean entries, one guard_right row each, with a title, a
 * description and an icon. The adapter keeps the caller's list by reference, so getItemCount and
 * onBindViewHolder read its current contents; each holder looks up its three views once, and bind
 * fills them for each row.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.R;
import com.zendenix.live.bean.GuardRightBean;

import java.util.List;

public class GuardRightAdapter extends RecyclerView.Adapter<GuardRightAdapter.GuardRightViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Assigned from the constructor argument, not copied, so after the caller changes the list the
     * adapter must be notified before rows refresh.
     */
    private List<GuardRightBean> items;

    public GuardRightAdapter(Context context, List<GuardRightBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GuardRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuardRightViewHolder(inflater.inflate(R.layout.guard_right, parent, false));
    }

    @Override
    public void onBindViewHolder(GuardRightViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class GuardRightViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title, description;

        public GuardRightViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.des);
        }

        void bind(GuardRightBean bean) {
            title.setText(bean.getTitle());
            description.setText(bean.getDes());
            // The checked flag picks the icon URL: getIcon1 when checked, getIcon0 otherwise. Both
            // branches load into the same ImageView, so a recycled row always has its icon
            // replaced.
            if (bean.isChecked()) {
                ImageLoader2.loadUrl(context, bean.getIcon1(), icon);
            } else {
                ImageLoader2.loadUrl(context, bean.getIcon0(), icon);
            }
        }
    }
}
