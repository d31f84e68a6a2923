/*
 * Pages a fixed list of prebuilt views in a ViewPager, where each page object is the view itself.
 * A view is added to the container when the pager asks for its position and removed when the pager
 * drops it. Because page object and view are the same instance, isViewFromObject compares them by
 * identity.
 */
package com.zendenix.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<? extends View> mViewList;

    public ViewPagerAdapter(List<? extends View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    /**
     * 判断当前视图是否由instantiateItem方法返回的Object对象创建出来的，一般情况都是这么做
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 设置内容项的内容
     *
     * @param container 装ViewPager页面的容器
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a position's page must be destroyed before that
        // position is instantiated again.
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    /**
     * 移除ViewPager页面显示内容项 ，在这里只是简单的移除显示内容就行。
     *
     * @param container ViewPager
     * @param position  ViewPager中的位置。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
