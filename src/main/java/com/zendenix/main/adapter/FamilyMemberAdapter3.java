/*
 * Displays family member rows in a RecyclerView, each row a four-column ViewHolder filled from a
 * FamilyMemberBean taken from the inherited data list at the bound position. Binding happens only
 * in the payload overload of onBindViewHolder. ColumnViewHolder.bind writes the nickname, then the
 * time and the two totals wrapped to fixed widths. It then styles the two total columns with a
 * small leading icon and a text color chosen from the application's theme.
 */
package com.zendenix.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.main.R;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.List;

public class FamilyMemberAdapter3 extends BaseAdapter2<FamilyMemberBean> {

    public FamilyMemberAdapter3(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same column layout; viewType is ignored.
        return new ColumnViewHolder(inflater.inflate(R.layout.item_family_column, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload below, which does the
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Binds regardless of payload contents, so a partial update still redraws the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ColumnViewHolder) holder).bind(data.get(position));
    }

    /**
     * Holds the four column TextViews, looked up once when the holder is created.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {

        /**
         * 成员
         */
        private TextView column1View;
        /**
         * 加入公会时间
         */
        private TextView column2View;
        /**
         * 公会内总收益
         */
        private TextView column3View;
        /**
         * 主播总收益
         */
        private TextView column4View;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            column1View = (TextView) itemView.findViewById(R.id.txt_column_1);
            column2View = (TextView) itemView.findViewById(R.id.txt_column_2);
            column3View = (TextView) itemView.findViewById(R.id.txt_column_3);
            column4View = (TextView) itemView.findViewById(R.id.txt_column_4);
        }

        /**
         * 根据一行显示的字数自动添加换行
         */
        private String wrapText(String text, int lineTextNum) {
            // Starts as the input, so text no longer than lineTextNum is returned unchanged.
            String result = text;
            // Null or empty text is returned as is, so null input yields null without building
            // anything.
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            StringBuilder sb = new StringBuilder();
            int textLength = text.length();
            if (textLength > lineTextNum) {
                int start = 0;
                // For 23 characters and lineTextNum 10: 23 remaining > 10 appends chars 0-9 and a
                // CRLF, 13 remaining > 10 appends 10-19 and a CRLF, 3 remaining stops the loop,
                // and the tail 20-22 is appended after it. Because the condition is strict, a
                // length of exactly 20 ends with a full chunk and no trailing break.
                while (textLength - start > lineTextNum) {
                    sb.append(text.substring(start, start + lineTextNum));
                    sb.append("\r\n");
                    start += lineTextNum;
                }
                sb.append(text.substring(start));
                result = sb.toString();
            }
            return result;
        }

        void bind(FamilyMemberBean bean) {
            column1View.setText(bean.user_nicename);
            // The time column breaks every 10 characters, the two totals every 9.
            column2View.setText(wrapText(bean.time, 10));
            column3View.setText(wrapText(bean.family_total, 9));
            column4View.setText(wrapText(bean.anchor_total, 9));
            //图标
            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_bonus_5);
            drawableLeft.setBounds(0, 0, DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(12));
            // Compares the application-level theme resource id, so the color follows the
            // application's theme rather than the current activity's.
            int mCurrentTheme = context.getApplicationInfo().theme;
            if (mCurrentTheme == R.style.AppTheme_Red) {//改变字体颜色
                column3View.setTextColor(context.getResources().getColor(R.color.global));
                column4View.setTextColor(context.getResources().getColor(R.color.global));
            } else {
                column3View.setTextColor(context.getResources().getColor(R.color.global_blue));
                column4View.setTextColor(context.getResources().getColor(R.color.global_blue));
            }
            // Gravity, padding and icon are reapplied on every bind, so these columns look the
            // same whether the holder is new or recycled.
            column3View.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            column3View.setPadding(DensityUtils.dpToPx(5), 0, 0, 0);
            column3View.setCompoundDrawables(drawableLeft, null, null, null);
            column3View.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
            column4View.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            column4View.setPadding(DensityUtils.dpToPx(5), 0, 0, 0);
            column4View.setCompoundDrawables(drawableLeft, null, null, null);
            column4View.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
        }
    }

}
