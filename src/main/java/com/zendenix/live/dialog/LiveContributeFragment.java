/*
 * Shows a paged contribution ranking for a live room as a frameless dialog, switchable between
 * day, week and month periods. onCreateView inflates the layout, adjusts the title and back
 * button, wires the period buttons, then configures the refresh view, whose DataHelper supplies
 * the adapter, requests each page and parses the JSON reply. A period click stores the chosen
 * index, which loadPage reads, and reloads the list. liveId must be set before the view is
 * created, because the first load starts inside onCreateView.
 */
package com.zendenix.live.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.live.R;
import com.zendenix.live.adapter.ContributeListAdapter;
import com.zendenix.live.bean.LiveContributeBean;
import com.zendenix.live.bean.LiveContributeListBean;
import com.zendenix.live.LiveApi;

import java.util.ArrayList;
import java.util.List;

public class LiveContributeFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private CommonRefreshView refreshView;
    private RadioButton dayButton;
    private RadioButton weekButton;
    private RadioButton monthButton;

    private RadioButton[] radioButtons;
    private ContributeListAdapter adapter;
    /**
     * Index shared by radioButtons and periods, which are in the same order, so 1 means the week
     * button and "week".
     */
    private int selectedIndex = 0;
    private String[] periods = new String[]{"day", "week", "month"};
    /**
     * Holds the most recently parsed response so onDataLoaded can read its count after parseData
     * has run.
     */
    private LiveContributeBean contributeBean;
    /**
     * Set by the caller before the dialog is shown; every page request sends it.
     */
    public String liveId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.live_class_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_live_contribute, container);
        initTitle();
        initBackButton();
        initRadioButtons();
        // Runs last because it starts the first load, after the buttons that drive selectedIndex
        // exist.
        initRefreshView();
        return rootView;
    }

    private void initRadioButtons() {
        dayButton = rootView.findViewById(R.id.rb_day);
        weekButton = rootView.findViewById(R.id.rb_week);
        monthButton = rootView.findViewById(R.id.rb_month);

        radioButtons = new RadioButton[]{dayButton, weekButton, monthButton};

        dayButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
    }

    private void initBackButton() {
        ImageView backView = rootView.findViewById(R.id.btn_back);
        if (backView != null) {
            // These sizes are raw pixels, not density-independent units: a 70 by 70 icon with a 15
            // pixel start margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70, 70);
            params.setMarginStart(15);
            backView.setLayoutParams(params);
            backView.setPadding(0, 0, 0, 0);
            backView.setOnClickListener(new ClickDelegate(this));
        }
    }

    private void initRefreshView() {
        refreshView = rootView.findViewById(R.id.rcv_contribute);
        refreshView.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        // A transparent divider of zero size, also disabled, so rows are drawn with no separator.
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(getActivity(), 0x00000000, 0.0F, 0.0F);
        gridDividerDecoration.setDisabled(true);
        refreshView.setItemDecoration(gridDividerDecoration);

        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveContributeListBean>() {
            @Override
            public BaseAdapter2<LiveContributeListBean> getAdapter() {
                if (adapter == null) {
                    adapter = new ContributeListAdapter(getActivity());
                }
                return adapter;
            }

            @Override
            public List<LiveContributeListBean> parseData(String[] info) {
                // An empty reply gives an empty list and leaves contributeBean holding the
                // previous response.
                if (info.length == 0) {
                    return new ArrayList<>();
                }
                // Only the first string is parsed; its data field becomes the list shown.
                contributeBean = JSON.parseObject(info[0], LiveContributeBean.class);
                return contributeBean.data;
            }

            @Override
            public void onDataLoaded(List<LiveContributeListBean> list, int count) {
                // Copies the response's count into the adapter's header title; adapter is non-null
                // here since getAdapter creates it on first use.
                adapter.headTitle = contributeBean.count;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int p, ApiCallback callback) {
                // Request the list for the currently selected period (day / week / month)
                LiveApi.getContributeList(LiveContributeFragment.this.liveId, periods[selectedIndex], p, callback);
            }

            @Override
            public void onPageLoaded(List<LiveContributeListBean> list, int count) {

            }
        });
        // Loads the first page as soon as the view is built, using the day period.
        refreshView.refresh();
    }

    private void initTitle() {
        FrameLayout layout = rootView.findViewById(R.id.frm_root);
        if (layout != null) {
            layout.setPadding(0, 0, 0, 0);
            // Fixes the title bar height at 100 pixels across the full width.
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        }

        TextView titleView = rootView.findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(getString(R.string.common_contribute));
        }
    }

    /**
     * Closes the dialog.
     */
    public void onBackClick(View view) {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Keeps the buttons exclusive by hand: clicking week checks index 1, unchecks 0 and 2 and
        // sets selectedIndex to 1, so the next request sends "week".
        for (int i = 0; i < radioButtons.length; i++) {
            if (view.getId() == radioButtons[i].getId()) {
                radioButtons[i].setChecked(true);
                selectedIndex = i;
                // The recycler adapter is set to null before the refresh so that the list reloads
                // for the newly selected period.
                refreshView.setRecyclerViewAdapter(null);
                refreshView.refresh();
            } else {
                radioButtons[i].setChecked(false);
            }
        }
    }
}
