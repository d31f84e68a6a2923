/*
 * Renders a settings list using one of three row layouts per bean: a two-column name-plus-value
 * row, a name row for the last item, or a regular name row. getItemViewType picks the type from
 * the bean's id, action and last flag, and onCreateViewHolder maps that type to a holder.
 * onBindViewHolder then dispatches on the holder class. Every row stores its position as a tag and
 * shares one click listener, which forwards the bean and position to the listener given to
 * setListener.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.main.R;
import com.zendenix.main.bean.SettingBean;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter{

    private List<SettingBean> items;
    private ItemClickListener<SettingBean> listener;
    private LayoutInflater inflater;
    private String defaultText;
    private String clearCacheText;
    private String specialText;

    /**
     * The value texts are fixed here, except clearCacheText, which setClearCacheText can replace.
     */
    public SettingAdapter(Context context, List<SettingBean> items,String defaultText,String specialText,String clearCacheText) {
        this.items = items;
        this.defaultText=defaultText;
        this.clearCacheText = clearCacheText;
        this.specialText = specialText;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemClickListener<SettingBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Ids 16, 18 and 19 get the two-column type 1 unless their action is "goPage"; otherwise a
        // last item gets type 2 and the rest get type 0. For example, id 18 with action "goPage"
        // that is also last gets type 2, while id 16 with action "clearCache" gets type 1. The id
        // test comes first, so a qualifying last item still gets the two-column layout.
        SettingBean bean = items.get(position);
        int type;

        //这几项使用带文字的两栏布局，除非只是跳转页面
        if ((bean.getId() == 16 ||
                bean.getId() == 18 ||
                bean.getId() == 19
                ) && !bean.getAction().equals("goPage")) {
            type = 1;
        } else if (bean.isLast()) {
            type = 2;
        } else {
            type = 0;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 reuses NameViewHolder with a different layout, so types 0 and 2 both bind only
        // the name.
        if (viewType == 1) {
            return new TwoLineViewHolder(inflater.inflate(R.layout.item_setting_1, parent, false));
        } else if (viewType == 2) {
            return new NameViewHolder(inflater.inflate(R.layout.item_setting_2, parent, false));
        }
        return new NameViewHolder(inflater.inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type, since two view types share
        // NameViewHolder.
        if (holder instanceof NameViewHolder) {
            ((NameViewHolder) holder).bind(items.get(position), position);
        } else {
            ((TwoLineViewHolder) holder).bind(items.get(position), position);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                // The tag holds the position from the last bind; the bean is looked up again from
                // items.
                int position = (int) tag;
                SettingBean bean = items.get(position);
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        }
    };

    /**
     * 设置清除缓存的text
     */
    public void setClearCacheText(String clearCacheText) {
        // Only stores the text; rows already bound keep the old text until they are rebound, for
        // example after the caller notifies the adapter.
        this.clearCacheText = clearCacheText;
    }

    class TwoLineViewHolder extends RecyclerView.ViewHolder {
        /**
         * 名字
         */
        TextView nameView;
        /**
         * 当前选中的状态
         */
        TextView textView;

        public TwoLineViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            textView = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            nameView.setText(bean.getName());
            // A clearCache action shows clearCacheText, and any other action shows defaultText.
            if (bean.getAction().equals("clearCache")) {
                textView.setText(clearCacheText);
            }else{
                textView.setText(defaultText);
            }
            // Checked after the action branch, so id 19 always shows specialText, even with a
            // clearCache action.
            if (bean.getId() == 19){
                textView.setText(specialText);
            }
        }
    }


    class NameViewHolder extends RecyclerView.ViewHolder {
        /**
         * 名字
         */
        TextView nameView;

        public NameViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            nameView.setText(bean.getName());
        }
    }


}
