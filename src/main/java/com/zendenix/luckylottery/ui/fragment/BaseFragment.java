/*
 * Base for fragments that wrap their own layout inside a shared frame. onCreateView inflates
 * fragment_base and places the subclass layout from getLayoutId into its child container.
 * onActivityCreated then calls initViews, setListeners and initData in that order, all with the
 * same root view. Attach and detach keep a context reference and a destroyed flag for subclasses.
 */
package com.zendenix.luckylottery.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.app.AppInitializer;

/**
 * 基fragment   抽象方法和环境一些设置
 */

public abstract class BaseFragment extends Fragment {
    private View rootView;
    protected Context context;
    public boolean viewDestroyed = false;

    public void initData() {
        // 初始化数据
    }

    protected abstract void initViews(View rootView);

    protected abstract void setListeners(View rootView);

    protected abstract int getLayoutId();


    private void addChildLayout(LayoutInflater inflater){
        ((FrameLayout) rootView.findViewById(R.id.fragment_child_container)).addView(inflater.inflate(getLayoutId(), null), 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base, container, false);

        // 把 rootView 从父容器中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Inserted at index 0, so the subclass layout sits beneath any other children of the
        // container.
        addChildLayout(inflater);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(rootView);
        setListeners(rootView);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The attached context is also handed to AppInitializer on every attach.
        AppInitializer.setAppContext(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        // Set on detach, not when the view is destroyed; subclasses can check it before touching
        // views or context from late callbacks.
        this.viewDestroyed = true;
    }
}
