package com.zendenix.common.custom;

/**
 * 分页选中监听：PagerLayoutManager 停下时告诉调用者当前页，以及它是否是最后一页
 */
public interface PageSelectedListener {
    void onPageSelected(int position, boolean isLastPage);
}
