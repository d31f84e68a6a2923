/*
 * Reserves gaps around RecyclerView items and paints solid strips into them. During layout,
 * RecyclerView calls getItemOffsets for each child; that call caches the manager kind and
 * orientation in shared fields, asks four edge helpers which borders the item lies on, and sets
 * the gap sizes. onDraw later walks the attached children and paints strips into those gaps with
 * one shared drawable, choosing its path from the cached fields. drawStartEdge adds outer strips
 * on the left and right, and drawEndEdge adds them on the top and bottom. The Builder turns pixel
 * sizes and a colour resource into the dp values the constructor expects.
 */
package com.zendenix.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws solid-colour dividers between RecyclerView items and reserves matching gaps for them. It
 * supports LinearLayoutManager and GridLayoutManager in either orientation. The drawing code
 * relies on isLinearLayout and orientation, which only getItemOffsets sets, so offsets must be
 * computed before onDraw reads them.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    static {
        int[] attrs = new int[]{
                android.R.attr.listDivider
        };
    }

    /**
     * A single ColorDrawable is reused for every strip; each draw first moves it with setBounds.
     */
    private Drawable divider;
    /**
     * Pixel thickness of the upright strips that separate items side by side.
     */
    private int dividerWidth;
    /**
     * Pixel thickness of the flat strips that separate items stacked vertically.
     */
    private int dividerHeight;
    /**
     * When true, outer strips and offsets are added along the left and right borders.
     */
    private boolean drawStartEdge = false;
    /**
     * When true, outer strips and offsets are added along the top and bottom borders, and the last
     * row keeps its trailing line.
     */
    private boolean drawEndEdge = false;
    /**
     * Read only by onDraw.
     */
    private boolean disabled = false;

    /**
     * 当前是否为线性管理器
     */
    private boolean isLinearLayout = true;
    /**
     * 布局管理器的方向
     */
    private int orientation = LinearLayoutManager.VERTICAL;


    /**
     * construction.<br/>
     *
     * @param dividerColor the divider color.<br/>
     * @param dividerWidth dividerWidth.<br/>
     * @param dividerHeight dividerHeight.<br/>
     */
    public GridDividerDecoration(Context mContext, int dividerColor, float dividerWidth, float dividerHeight) {
        super();
        divider = new ColorDrawable(dividerColor);
        // Converts dp to pixels, and the int cast truncates toward zero; for example, 1.5 dp at
        // density 2 gives 3.0, which becomes 3.
        this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  dividerWidth, mContext.getResources().getDisplayMetrics());
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  dividerHeight, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Builds a decoration from sizes in pixels and a colour resource; showLastDivider also draws
     * the lines at the edges.
     */
    public static class Builder {
        private final Context context;
        private float width;
        private float height;
        private int colorRes;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public Builder setShowLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        public GridDividerDecoration build() {
            float density = context.getResources().getDisplayMetrics().density;
            // Dividing the pixel sizes by density undoes the constructor's dp conversion. For
            // example, width 3 at density 2 becomes 1.5 dp, which converts back to 3 px.
            GridDividerDecoration decoration = new GridDividerDecoration(context, context.getResources().getColor(colorRes), width / density, height / density);
            // Only the top/bottom flag is set here; drawStartEdge keeps its false default.
            decoration.drawEndEdge = showLastDivider;
            return decoration;
        }
    }

    /**
     * draw the dividers below (and above) the items.<br/>
     *
     * @param c Canvas.<br/>
     * @param parent the RecyclerView.<br/>
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // drawVerticalDividers runs only for grids, so this returns the GridLayoutManager span
        // count.
        int spanCount = getSpanCount(parent);

        // 画分隔线
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;
            // Each line is stretched by dividerWidth so it covers the crossing with the upright
            // strip to its right. drawHorizontalDividers paints those strips only to the item's
            // own height.
            int right = child.getRight() + params.rightMargin + dividerWidth;
            // Without side edges, items touching the right edge are not extended past it.
            if (isEndOfRow(parent, params.getViewLayoutPosition(), spanCount, parent.getAdapter().getItemCount()) && !drawStartEdge) {
                right -= dividerWidth;
            }
            if (isLastItem(parent, params.getViewLayoutPosition(), spanCount) && drawStartEdge) {
                // When the left/right border is drawn, items for which isLastItem is true also
                // cover the crossing with the left outer strip. In a vertical grid these are the
                // column-0 items.
                left -= dividerWidth;
            }
            if (drawEndEdge) {
                // Items for which isFirstItem is true paint a line into the top offset that
                // getItemOffsets reserved for them. In a vertical grid that means the first span
                // group.
                if (isFirstItem(parent, params.getViewLayoutPosition(), spanCount)) {
                    int top = child.getTop() - params.topMargin - dividerHeight;
                    int bottom = top + dividerHeight;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            } else {
                int itemCount = parent.getAdapter().getItemCount();
                // With no top/bottom border, items where isEndOfSpan is true get no line below. In
                // a vertical grid those are items sharing the last item's span group.
                if (isEndOfSpan(parent, params.getViewLayoutPosition(), spanCount, itemCount)) {
                    continue;
                }
            }

            // The line starts at the child's bottom margin edge, inside the bottom offset.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * draw the dividers of a linear layout manager.<br/>
     *
     * @param c Canvas.<br/>
     * @param parent the RecyclerView.<br/>
     */
    private void drawLinearDividers(Canvas c, RecyclerView parent) {
        // getSpanCount gives -1 here because the manager is not a grid; the linear branches of the
        // helpers ignore spanCount.
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // In a vertical list, strips span only the child's width, since no upright strips sit
            // between items.
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                // 竖直方向
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                if (drawEndEdge) {
                    // For a vertical list this is true only at position 0, so at most one top line
                    // is drawn per pass.
                    if (isFirstItem(parent, params.getViewLayoutPosition(), spanCount)) {
                        int top = child.getTop() - params.topMargin - dividerHeight;
                        int bottom = top + dividerHeight;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                } else {
                    // For a vertical list only the last adapter position is skipped, matching its
                    // zero bottom offset.
                    if (isEndOfSpan(parent, params.getViewLayoutPosition(), spanCount, itemCount)) {
                        continue;
                    }
                }

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                // In a horizontal list, strips run the child's full height and sit to its right.
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                if (drawStartEdge) {
                    // For a horizontal list isLastItem is true only at position 0, which gets a
                    // strip on its left.
                    if (isLastItem(parent, params.getViewLayoutPosition(), spanCount)) {
                        int left = child.getLeft() - params.leftMargin - dividerWidth;
                        int right = left + dividerWidth;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                } else {
                    // For a horizontal list isEndOfRow is true only for the last adapter position,
                    // so it gets no right strip.
                    if (isEndOfRow(parent, params.getViewLayoutPosition(), spanCount, itemCount)) {
                        continue;
                    }
                }

                int left = child.getRight() + params.rightMargin;
                int right = left + dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        // Outer strips are drawn once per pass along the padding edges, not per child. They fill
        // the dividerWidth or dividerHeight offsets that getItemOffsets gives every item on those
        // sides.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            if (drawStartEdge) {
                // left
                int paddingTop = parent.getPaddingTop();
                int paddingBottom = parent.getHeight() - parent.getPaddingBottom();
                int paddingLeft = parent.getPaddingLeft();
                divider.setBounds(paddingLeft, paddingTop, paddingLeft + dividerWidth, paddingBottom);
                divider.draw(c);

                // right
                int paddingRight = parent.getWidth() - parent.getPaddingRight();
                divider.setBounds(paddingRight - dividerWidth, paddingTop, paddingRight, paddingBottom);
                divider.draw(c);
            }
        } else if (this.orientation == LinearLayoutManager.HORIZONTAL) {
            if (drawEndEdge) {
                // top
                int paddingLeft = parent.getPaddingLeft();
                int paddingRight = parent.getWidth() - parent.getPaddingRight();
                int paddingTop = parent.getPaddingTop();
                divider.setBounds(paddingLeft, paddingTop, paddingRight, paddingTop + dividerHeight);
                divider.draw(c);

                // bottom
                int paddingBottom = parent.getHeight() - parent.getPaddingBottom();
                divider.setBounds(paddingLeft, paddingBottom - dividerHeight, paddingRight, paddingBottom);
                divider.draw(c);
            }
        }
    }

    /**
     * draw the dividers right of (and left of) the items.<br/>
     *
     * @param c Canvas.<br/>
     * @param parent the RecyclerView.<br/>
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int spanCount = getSpanCount(parent);

        // 画分隔线
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Upright strips cover only the item's own height; the flat lines from
            // drawVerticalDividers fill the crossings.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (drawStartEdge) {
                // In a vertical grid this is true for column 0; in a horizontal grid it is true
                // for the first span group.
                if (isLastItem(parent, params.getViewLayoutPosition(), spanCount)) {
                    int left = child.getLeft() - params.leftMargin - dividerWidth;
                    int right = left + dividerWidth;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            } else {
                int itemCount = parent.getAdapter().getItemCount();
                // With no left/right border, items where isEndOfRow is true keep no strip on their
                // right.
                if (isEndOfRow(parent, params.getViewLayoutPosition(), spanCount, itemCount)) {
                    continue;
                }
            }

            int left = child.getRight() + params.rightMargin;
            int right = left + dividerWidth;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * behavior in the instance(item) decorating.<br/>
     *
     * @param c Canvas.<br/>
     * @param parent the RecyclerView.<br/>
     * @param state State.<br/>
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (disabled) {
            return;
        }
        // Lists draw in one pass; grids draw flat lines first and then upright strips.
        if (isLinearLayout) {
            drawLinearDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
            drawHorizontalDividers(c, parent);
        }
    }

    /**
     * Only drawing stops, because getItemOffsets does not read this flag, so the gaps stay
     * reserved.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * compute the offsets of the item.<br/>
     * Rect(left,top,right,bottom).<br/>
     *
     * @param outRect  rect.<br/>
     * @param child    the child.<br/>
     * @param parent   parent.<br/>
     * @param state    state.<br/>
     */
    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        // Because onDraw and the helpers read the fields set here, switching the layout manager
        // takes effect on the next layout pass.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean isLinearManager = layoutManager instanceof LinearLayoutManager;
        // StaggeredGridLayoutManager does not extend LinearLayoutManager, so it is rejected here
        // like any other manager.
        if (!isLinearManager) {
            throw new IllegalStateException("The LayoutManager must be LinearLayoutManager or it's subclass!!!");
        }
        isLinearLayout = isLinearManager && !(layoutManager instanceof GridLayoutManager);
        if (isLinearLayout) {
            // The orientation is cached here and read later by onDraw and the edge helpers.
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            if (layoutManager instanceof GridLayoutManager) {
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
        }

        // This holds the span count, not an item's span size; for a plain list it is -1 and only
        // reaches helper branches that ignore it.
        int spanSize = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        // The layout position is used so that edge checks match where the item is laid out in this
        // pass.
        int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
        // The four flags are named after the side each helper covers in a vertical grid. For lists
        // and horizontal grids, the helpers' own rules decide what each flag means.
        boolean isBottom = isEndOfSpan(parent, position, spanSize, itemCount);
        boolean isRight = isEndOfRow(parent, position, spanSize, itemCount);
        boolean isTop = isFirstItem(parent, position, spanSize);
        boolean isLeft = isLastItem(parent, position, spanSize);

        if (isLinearLayout) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                int bottom = dividerHeight;
                // Only the last item loses its bottom gap, and only when no bottom border is
                // drawn.
                if (isBottom && !drawEndEdge) {
                    bottom = 0;
                }
                // Only position 0 gets a top gap, and only with the top/bottom border on.
                int top = isTop && drawEndEdge ? dividerHeight : 0;
                int left = 0;
                int right = 0;
                // Every item gets side gaps so the full-height outer strips drawn after the loop
                // have room.
                if (drawStartEdge) {
                    left = dividerWidth;
                    right = dividerWidth;
                }
                outRect.set(left, top, right, bottom);
            } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                // 横向
                int right = isRight && !drawStartEdge ? 0 : dividerWidth;
                // isLeft is true only at position 0 in a horizontal list.
                int left = isLeft && drawStartEdge ? dividerWidth : 0;
                int top = 0;
                int bottom = 0;
                if (drawEndEdge) {
                    top = dividerHeight;
                    bottom = dividerHeight;
                }
                outRect.set(left, top, right, bottom);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            // column is the item's first span and columnEnd its last. For example, with 4 spans,
            // an item at span index 1 with span size 2 gives column 1 and columnEnd 2.
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanSize);
            int columnEnd = column - 1 + lookup.getSpanSize(position);
            if (orientation == LinearLayoutManager.VERTICAL) { // 竖直方向（纵向滚动）
                // With outer strips, for 3 spans and width 6, single-span items get left/right of
                // 6/2, 4/4 and 2/6. Each inner gap is 2+4=6, each border is 6, and every item
                // loses 8 in total, so items stay equal in width.
                int left;
                int right;
                if (drawStartEdge) { // 画左右侧
                    // 左右
                    left = dividerWidth * (spanSize - column) / spanSize; // 左边分成spanCount份，根据column占有，增加完全相同的值
                    right = dividerWidth * (columnEnd + 1) / spanSize; // 右边分成spanCount份
                } else { // 不画左右侧
                    // Without outer strips, for 3 spans and width 6, columns get left/right of
                    // 0/4, 2/2 and 4/0. Each inner gap is 4+2=6, and every item loses 4, so items
                    // stay equal in width.
                    left = column * dividerWidth / spanSize;
                    right = dividerWidth * (spanSize - columnEnd - 1) / spanSize;
                }

                // 上下
                int top;
                int bottom;
                if (drawEndEdge) {
                    // 第一行上面也要画分隔线
                    top = lookup.getSpanGroupIndex(position, spanSize) == 0 ? dividerHeight : 0;
                    bottom = dividerHeight;
                } else {
                    top = 0;
                    // The last span group gets no bottom gap; every other row keeps dividerHeight
                    // below it.
                    bottom = isBottom ? 0 : dividerHeight;
                }
                outRect.set(left, top, right, bottom);
            } else if (orientation == LinearLayoutManager.HORIZONTAL) { // 横向（横向滚动）
                // 上下
                int top;
                int bottom;
                if (drawEndEdge) {
                    top = dividerHeight * (spanSize - column) / spanSize; // 上边分成spanCount份，根据column占有，增加完全相同的值
                    bottom = dividerHeight * (columnEnd + 1) / spanSize; // 下边分成spanCount份
                } else {
                    // This is the same split as the vertical case, applied to top and bottom
                    // across the rows of a horizontally scrolling grid.
                    top = column * dividerHeight / spanSize;
                    bottom = dividerHeight * (spanSize - columnEnd - 1) / spanSize;
                }

                // 左右
                int right;
                int left;
                if (drawStartEdge) {
                    // isLeft is true for the first span group, which is the leftmost column when
                    // scrolling horizontally.
                    left = isLeft ? dividerWidth : 0;
                    right = dividerWidth;
                } else {
                    // isRight is true for items in the same span group as the last item, which is
                    // the rightmost column.
                    right = isRight ? 0 : dividerWidth;
                    left = 0;
                }
                outRect.set(left, top, right, bottom);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * whether the item touches the left edge.<br/>
     *
     * @param parent   parent.<br/>
     * @param position position.<br/>
     * @param spanCount    how many column.<br/>
     * @return true|false.<br/>
     */
    private boolean isLastItem(RecyclerView parent, int position, int spanCount) {
        // For a vertical list this returns true for every item; for a horizontal list only
        // position 0 counts.
        if (!isLinearLayout) { // 是网格布局
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                if (column == 0) {
                    return true;
                }
            } else {
                if (lookup.getSpanGroupIndex(position, spanCount) == 0) {
                    return true;
                }
            }
        } else {
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                return true;
            }
            if (position == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * whether the item touches the right edge.<br/>
     *
     * @param parent     parent.<br/>
     * @param position   position.<br/>
     * @param spanCount      how many column.<br/>
     * @param itemCount  the item count.<br/>
     * @return true if the item touches the right edge.<br/>
     */
    private boolean isEndOfRow(RecyclerView parent, int position, int spanCount, int itemCount) {
        if (!isLinearLayout) { // 是网格布局
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                // 最后一个也算
                if (column + lookup.getSpanSize(position) == spanCount || spanCount == lookup.getSpanSize(position) || position == itemCount - 1) {
                    return true;
                }
            } else {
                // In a horizontal grid, a span group is a column, so the items in the last item's
                // group are the rightmost ones.
                int i = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
                int groupIndex = lookup.getSpanGroupIndex(position, spanCount);
                if (groupIndex == i) {
                    return true;
                }
            }
        } else {
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                return true;
            }
            if (position == itemCount - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * whether the item touches the bottom edge.<br/>
     */
    private boolean isEndOfSpan(RecyclerView parent, int position, int spanCount, int itemCount) {
        if (!isLinearLayout) { // 是网格布局
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                int lastPosition = itemCount - 1;
                if (lookup.getSpanIndex(lastPosition, spanCount) != spanCount - 1) {
                    lookup.getSpanSize(lastPosition);
                }
                // In a vertical grid, items whose span group equals the last item's group form the
                // bottom row.
                int lastGroupIndex = lookup.getSpanGroupIndex(lastPosition, spanCount);
                if (lookup.getSpanGroupIndex(position, spanCount) == lastGroupIndex) {
                    return true;
                }
            } else {
                // 最后一个也算
                if (column + lookup.getSpanSize(position) == spanCount || spanCount == lookup.getSpanSize(position) || position == itemCount - 1) {
                    return true;
                }
            }
        } else {
            // Any item of a horizontal list counts, because each one touches the bottom.
            if (this.orientation != LinearLayoutManager.VERTICAL) {
                return true;
            }
            if (position == itemCount - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * whether the item touches the top edge.<br/>
     *
     * @param parent     parent.<br/>
     * @param position   position.<br/>
     * @param spanCount      how many column.<br/>
     * @return true|false.<br/>
     */
    private boolean isFirstItem(RecyclerView parent, int position, int spanCount) {
        if (!isLinearLayout) { // 是网格布局
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            if (this.orientation == LinearLayoutManager.VERTICAL) {
                if (lookup.getSpanGroupIndex(position, spanCount) == 0) {
                    return true;
                }
            } else {
                if (column == 0) {
                    return true;
                }
            }
        } else {
            // Any item of a horizontal list counts, because each one touches the top.
            if (this.orientation != LinearLayoutManager.VERTICAL) {
                return true;
            }
            if (position == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * get the span count.<br/>
     *
     * @param parent the RecyclerView.<br/>
     * @return spanCount.<br/>
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The value stays -1 for a plain LinearLayoutManager, since only the two grid managers
        // report a span count.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) { // grid layout
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // stagger grid layout
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
