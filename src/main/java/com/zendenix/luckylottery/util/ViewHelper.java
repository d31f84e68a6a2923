/*
 * Builds RecyclerView spacing and divider decorations and removes all decorations from a list.
 * Every size is given in dp and converted to pixels with DensityUtil before reaching the
 * decoration. The divider overloads differ only in whether height and width are equal, in the
 * number type used for the size, and in whether the last divider shows. Except where the flag is
 * passed, the last divider is hidden.
 */
package com.zendenix.luckylottery.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.views.recyclerDecor.ItemSpacingDecoration;

public class ViewHelper {

    /**
     * 创建间隔Decoration
     */
    public static ItemSpacingDecoration createDecoration(int spacing, Context context) {
        // The dp spacing is converted to pixels before building the decoration.
        return new ItemSpacingDecoration(DensityUtil.dpToPx(spacing, context));
    }

    /**
     * 创建分隔线Decoration，不显示最后一条分隔线
     */
    public static GridDividerDecoration createDivider(float divide, int color, Context context){
        // One converted value sets both divider height and width.
        float spacing = DensityUtil.dpToPx(divide, context);
        GridDividerDecoration.Builder builer = new GridDividerDecoration.Builder(context);
        builer.setHeight(spacing);
        builer.setWidth(spacing);
        // The color argument is a color resource id, not an ARGB value.
        builer.setColorRes(color);
        builer.setShowLastDivider(false);
        return builer.build();
    }


    /**
     * 创建分隔线Decoration，可设置是否显示最后一条分隔线
     * @param isShow 是否显示最后一条分隔线
     */
    public static GridDividerDecoration createDivider(float divide, int color, boolean isShow, Context context){
        // Same as the three-argument float version, except the caller decides whether the last
        // divider is drawn.
        float spacing = DensityUtil.dpToPx(divide, context);
        GridDividerDecoration.Builder builer = new GridDividerDecoration.Builder(context);
        builer.setHeight(spacing);
        builer.setWidth(spacing);
        builer.setColorRes(color);
        builer.setShowLastDivider(isShow);
        return builer.build();
    }

    /**
     * 创建分隔线Decoration
     * @param divideHeight 分隔线高
     * @param divideWidth 分隔线宽
     * @param color 分隔线颜色
     */
    public static GridDividerDecoration createDivider(int divideHeight,int divideWidth,int color,Context context){
        // Height and width are converted separately, so horizontal and vertical lines can differ
        // in thickness.
        float spacingHeight = DensityUtil.dpToPx(divideHeight, context);
        float spacingWidth = DensityUtil.dpToPx(divideWidth,context);
        GridDividerDecoration.Builder builer = new GridDividerDecoration.Builder(context);
        builer.setHeight(spacingHeight);
        builer.setWidth(spacingWidth);
        builer.setColorRes(color);
        builer.setShowLastDivider(false);
        return builer.build();
    }

    /**
     * 创建分隔线Decoration
     * @param divide 分隔线高\宽
     * @param color 分隔线颜色
     */
    public static GridDividerDecoration createDivider(int divide, int color, Context context){
        // An int argument such as createDivider(1, color, context) selects this overload, while 1f
        // selects the float one; both build the same divider.
        float spacing = DensityUtil.dpToPx(divide, context);
        GridDividerDecoration.Builder builer = new GridDividerDecoration.Builder(context);
        builer.setHeight(spacing);
        builer.setWidth(spacing);
        builer.setColorRes(color);
        builer.setShowLastDivider(false);
        return builer.build();
    }

    /**
     * Removes every decoration on the list, including ones added outside this class.
     */
    public static void clearItemDecorations(RecyclerView recyclerView) {
        if (recyclerView.getItemDecorationCount() > 0) {
            // 从后往前移除，避免移除后下标错位
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
    }
}
