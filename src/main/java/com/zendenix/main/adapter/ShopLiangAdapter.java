/*
 * Lists ShopLiangBean items as cards showing the item name, an empty price field and a button
 * labelled by the item's state. Only the button is clickable, and its tag carries the row position
 * that the click handler uses to fetch the bean from the base adapter's data list.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.ShopLiangBean;

public class ShopLiangAdapter extends BaseAdapter2<ShopLiangBean> {

    public ShopLiangAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopLiangViewHolder(
                inflater.inflate(R.layout.item_shop_liang, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopLiangViewHolder viewHolder = (ShopLiangViewHolder) holder;
        viewHolder.bind(data.get(position), position);
    }

    class ShopLiangViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;
        TextView idText;
        TextView priceText;
        Button buyButton;

        public ShopLiangViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root);
            idText = itemView.findViewById(R.id.txt_id);
            priceText = itemView.findViewById(R.id.txt_price);
            buyButton = itemView.findViewById(R.id.btn_buy);
            // Set once per holder; the handler finds the row through the tag that bind puts on
            // this button.
            buyButton.setOnClickListener(itemClickListener);
        }

        void bind(ShopLiangBean bean, int position) {
            buyButton.setTag(position);
            idText.setText(bean.name);
            // The price view is cleared on every bind so a recycled card never shows a previous
            // value.
            priceText.setText(null);
            // A state of "0" labels the button with shop_use; any other state gets shop_remove.
            buyButton.setText(bean.state.equals("0") ? context.getString(R.string.shop_use) : context.getString(R.string.shop_remove));
            int[] bgs = new int[]{
                    R.mipmap.img_liang_bg1,
                    R.mipmap.img_liang_bg2,
                    R.mipmap.img_liang_bg3,
                    R.mipmap.img_liang_bg4
            };
            // Backgrounds cycle through the four images by position, so position 5 gives 5 % 4 = 1
            // and the second image.
            rootLayout.setBackgroundResource(bgs[position % 4]);
        }

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored when they come too fast after the last one.
            if (!isNotFastClick()) return;
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
}
