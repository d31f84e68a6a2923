/*
 * Lists shop items in a RecyclerView, one row each showing a name and price over one of four
 * rotating background images. The buy button's tag holds the row position, and a click passes that
 * entry and its position to the base adapter's listener.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.main.R;
import com.zendenix.main.bean.ShopLiangBean;

/**
 * 商城，列表适配器
 *
 */
public class ShopAdapter extends BaseAdapter2<ShopLiangBean> {

    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemHolder(inflater.inflate(R.layout.item_shop_liang, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopItemHolder) holder).bind(data.get(position), position);
    }


    class ShopItemHolder extends RecyclerView.ViewHolder {

        TextView idText;
        TextView priceText;
        Button buyButton;
        ConstraintLayout rootLayout;

        public ShopItemHolder(View itemView) {
            super(itemView);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
            idText = (TextView) itemView.findViewById(R.id.txt_id);
            priceText = (TextView) itemView.findViewById(R.id.txt_price);
            buyButton = (Button) itemView.findViewById(R.id.btn_buy);
            buyButton.setOnClickListener(buyClickListener);
        }


        /**
         * Price text is the coin value with the coin name appended directly after it, with no
         * space.
         */
        void bind(ShopLiangBean bean, int position) {
            buyButton.setTag(position);
            idText.setText(bean.name);
            priceText.setText(bean.coin + UserManager.getInstance().getCoinName());

            // Backgrounds cycle every four rows: position 5 gives 5 % 4 = 1, the second image.
            int[] resIds = {R.mipmap.img_liang_bg1, R.mipmap.img_liang_bg2, R.mipmap.img_liang_bg3, R.mipmap.img_liang_bg4};
            rootLayout.setBackgroundResource(resIds[position % 4]);
        }
    }


    /**
     * 购买按钮 点击
     */
    private View.OnClickListener buyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored when they come too fast after the last one.
            if (!isNotFastClick()) {
                return;
            }
            // The position set by bind selects the entry handed to the listener; without a
            // listener the click is dropped.
            Object tag = v.getTag();
            if (tag != null) {
                int position = (Integer) tag;
                if (listener != null) {
                    listener.onItemClick(data.get(position), position);
                }
            }
        }
    };
}
