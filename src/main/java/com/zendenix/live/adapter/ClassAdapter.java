/*
 * Lists live categories (LiveClassBean) as rows with a thumbnail, name, description and a radio
 * button whose state comes from each bean's isChecked. The list is kept as passed in and read on
 * every bind, so callers change the beans or the list and then notify the adapter. A row tap reads
 * the bean stored as the row's tag and passes it to the select listener. The adapter itself never
 * changes which bean is checked.
 */
package com.zendenix.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.LiveClassBean;
import com.zendenix.common.custom.MyRadioButton;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.live.R;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {

    private List<LiveClassBean> classes;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener<LiveClassBean> selectListener;

    public ClassAdapter(Context context, List<LiveClassBean> classes) {
        this.context = context;
        this.classes = classes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(inflater.inflate(R.layout.item_live_ready_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        holder.bind(classes.get(position));
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void setSelectListener(ItemClickListener<LiveClassBean> selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * One listener serves all rows and tracks no position, so the select listener always gets 0 as
     * the position and must rely on the bean.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object bean = v.getTag();
            // Taps before a listener is set, or on a row that was never bound, are dropped.
            if (bean != null && selectListener != null) {
                selectListener.onItemClick((LiveClassBean) bean, 0);
            }
        }
    };

    class ClassViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbView;
        TextView nameView;
        TextView desView;
        MyRadioButton radioButton;

        public ClassViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            nameView = itemView.findViewById(R.id.name);
            desView = itemView.findViewById(R.id.des);
            radioButton = itemView.findViewById(R.id.radioButton);

            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveClassBean bean) {
            // The bean goes into the tag here so the shared click listener can find which class
            // was tapped.
            itemView.setTag(bean);
            ImageLoader2.loadUrl(context, bean.getThumb(), thumbView);
            nameView.setText(bean.getName());
            desView.setText(bean.getDes());
            // Set on every bind because a recycled row would otherwise keep another bean's checked
            // state.
            radioButton.setCheckedDirect(bean.isChecked());
        }

    }
}
