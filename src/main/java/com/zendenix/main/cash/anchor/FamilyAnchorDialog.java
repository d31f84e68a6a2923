/*
 * Shows the members of one family as a single-column list inside a fixed 250×300 dp dialog with a
 * transparent window background and a close button. onCreateView inflates the layout, sizes the
 * window, then wires the close button and the refresh list. The list's data helper pages through
 * ApiCalls.getFamilyMembers and turns each response into FamilyMemberBean items. Both the public
 * family field and setDataProvider must be set before the view is created: the first page request
 * reads family.id, and the click listener is handed to the adapter only when the adapter is first
 * built.
 */
package com.zendenix.main.cash.anchor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.main.R;
import com.zendenix.main.adapter.FamilyAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyAnchorDialog extends DialogFragment {

    private ImageView closeButton;
    private CommonRefreshView refreshView;
    private FamilyAdapter adapter;
    /**
     * Item click listener passed into the adapter. Assigning it after the adapter exists has no
     * effect on that adapter.
     */
    private ItemClickListener<FamilyMemberBean> dataProvider;
    /**
     * Public and read by loadPage, so callers assign it before showing the dialog.
     */
    public FamilyBean family;
    private View rootView;

    private void initCloseButton() {
        closeButton = (ImageView) this.rootView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    private void initRefreshView() {
        refreshView = (CommonRefreshView) rootView
                .findViewById(R.id.rcv_anchor);
        // Span count 1 in the vertical direction gives a plain one-item-per-row list.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 1,
                GridLayoutManager.VERTICAL, false));
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView
                .setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {
                    @Override
                    public BaseAdapter2<FamilyMemberBean> getAdapter() {
                        // The adapter is built lazily once and then reused, so the listener it
                        // receives is whatever dataProvider held at that moment.
                        if (adapter == null) {
                            adapter = new FamilyAdapter(getContext());
                            adapter.setItemListener(dataProvider);
                        }
                        return adapter;
                    }

                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onLoadMore() {
                    }

                    @Override
                    public void onDataLoaded(List<FamilyMemberBean> data,
                                             int count) {
                    }

                    @Override
                    public List<FamilyMemberBean> parseData(String[] info) {
                        // An empty response array yields an empty list, so the empty layout can
                        // show instead of failing on info[0].
                        if (info.length == 0)
                            return new ArrayList<FamilyMemberBean>();
                        // Only the first element is used: for info[0] = {"data":"[{...},{...}]"}
                        // the string under "data" is parsed again as a JSON array of two members.
                        return JSON.parseArray(JSON.parseObject(info[0])
                                        .getString("data"),
                                FamilyMemberBean.class);
                    }

                    @Override
                    public void loadPage(int page, ApiCallback callback) {
                        ApiCalls.getFamilyMembers(family.id, page,
                                callback);
                    }

                    @Override
                    public void onPageLoaded(List<FamilyMemberBean> dataList,
                                              int count) {
                    }

                });

        // Called after setDataHelper so the refresh has the helper's adapter and loader available.
        this.refreshView.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applying the style in onCreate means it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FamilyDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        int layoutId = R.layout.dialog_family_anchor;
        // The window content view is passed as parent only to resolve layout params; attachToRoot
        // is false because the fragment attaches the returned view itself.
        this.rootView = inflater
                .inflate(layoutId,
                        (ViewGroup) dialogWindow.findViewById(android.R.id.content),
                        false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sizes are in dp, converted to pixels, so the dialog keeps the same physical size across
        // screen densities.
        dialogWindow.setLayout(DensityUtils.dpToPx(250),
                DensityUtils.dpToPx(300));
        initCloseButton();
        initRefreshView();
        return rootView;
    }

    /**
     * Must run before the dialog's view is created to reach the adapter.
     */
    public void setDataProvider(ItemClickListener<FamilyMemberBean> dataProvider) {
        this.dataProvider = dataProvider;
    }


}
