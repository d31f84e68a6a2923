/*
 * Shows a family's live-stream records as a paged list that can be narrowed by anchor name and
 * date range. The family arrives through the fragment arguments and goes to a FamilyAnchorDialog,
 * whose pick comes back through onItemClick. A DateRangePopup's pick comes back through its
 * listener. Both picks store a filter field and refresh the CommonRefreshView, whose DataHelper
 * fetches each page with ApiCalls.getFamilyLiveTime and maps the reply's data array to
 * FamilyMemberBean rows.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.luckylottery.util.DateUtils;
import com.zendenix.luckylottery.view.widget.DateRangePopup;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyColumnAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;
import com.zendenix.main.cash.anchor.FamilyAnchorDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播流水
 */
public class FamilyAnchorDetailFragment extends Fragment implements View.OnClickListener, ItemClickListener<FamilyMemberBean> {

    /**
     * Family read back from the arguments in onCreate and handed to the anchor dialog each time it
     * opens.
     */
    private FamilyBean familyBean;

    private View rootView;
    private TextView anchorView, timeView;
    private CommonRefreshView recyclerView;
    /**
     * Filters sent with every page request; all three are null until an anchor is picked or the
     * date picker is opened, so the first load from initRecyclerView sends none of them.
     */
    private String anchorName, startDate, endDate;
    /**
     * Made once in getAdapter and returned again on every later call.
     */
    private FamilyColumnAdapter anchorAdapter;
    /**
     * Dialog from the latest openAnchorSelector call; onItemClick dismisses it, so that call must
     * come before a pick.
     */
    private FamilyAnchorDialog anchorController;

    public FamilyAnchorDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the family under "family_bean", the key onCreate reads, so it comes back when the
     * fragment is rebuilt from its arguments.
     */
    public static FamilyAnchorDetailFragment newInstance(FamilyBean family) {
        FamilyAnchorDetailFragment fragment = new FamilyAnchorDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("family_bean", family);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            familyBean = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews and initRecyclerView, which find their widgets in
        // it.
        rootView = inflater.inflate(R.layout.fragment_family_anchor_detail, container, false);

        initViews();
        initRecyclerView();

        return rootView;
    }

    /**
     * The title is set again each time the fragment returns to the front, not only when its view
     * is built; the cast fails if the host is not FamilyActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_stream_profit));
    }

    private void initViews() {

        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_stream_profit));

        anchorView = rootView.findViewById(R.id.txt_anchor);
        timeView = rootView.findViewById(R.id.txt_time);

        anchorView.setOnClickListener(this);
        timeView.setOnClickListener(this);

    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rcv_anchor);

        // A one-span vertical grid, so rows stack as in a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyLayoutId(R.layout.view_no_data_search);
        recyclerView.setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {
            @Override
            public BaseAdapter2<FamilyMemberBean> getAdapter() {
                // A page left before its first list has no context to make one with: null drops it.
                if (anchorAdapter == null && isAdded()) {
                    anchorAdapter = new FamilyColumnAdapter(getContext());
                }
                return anchorAdapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataLoaded(List<FamilyMemberBean> list, int loadedCount) {

            }

            @Override
            public List<FamilyMemberBean> parseData(String[] result) {
                // Only the first reply string is read; no strings at all give an empty list.
                if (result.length == 0) {
                    return new ArrayList<>();
                }
                JSONObject jsonObject = JSON.parseObject(result[0]);
                return JSON.parseArray(jsonObject.getString("data"), FamilyMemberBean.class);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int pageIndex, ApiCallback callback) {
                // The filter fields are read at call time, so a refresh after a pick sends the new
                // values.
                ApiCalls.getFamilyLiveTime(startDate, endDate, anchorName, pageIndex, callback);
            }

            @Override
            public void onPageLoaded(List<FamilyMemberBean> datas, int loadedCount) {

            }
        });

        // Starts the first load as soon as the helper is in place.
        recyclerView.refresh();
    }


    @Override
    public void onClick(View v) {
        // Only the two labels get this listener, so any view other than the anchor label is the
        // time label.
        if (v.getId() == R.id.txt_anchor) {
            openAnchorSelector();
        } else {
            showDatePicker(v);
        }
    }

    private void openAnchorSelector() {
        anchorController = new FamilyAnchorDialog();
        anchorController.family = familyBean;
        anchorController.setDataProvider(this);
        anchorController.show(getFragmentManager(), null);
    }

    private void showDatePicker(View dropDownAnchor) {

        // The popup starts at the first day of the current month and ends tomorrow (now plus
        // 86400000 ms, one day); these go into the fields at once, so later page loads use them
        // even if no range is picked.
        startDate = DateUtils.INSTANCE.getFirstDayOfMonth();
        endDate = DateUtils.INSTANCE.formatDate(new Date(System.currentTimeMillis() + 86400000L), DateUtils.INSTANCE.getDatePattern());

        DateRangePopup mDateRange = new DateRangePopup(getContext());
        mDateRange.setDateRange(startDate, endDate);
        mDateRange.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(View anchor, String startDate, String endDate) {

                // Qualified with the fragment because the callback's parameters shadow the fields.
                FamilyAnchorDetailFragment.this.startDate = startDate;
                FamilyAnchorDetailFragment.this.endDate = endDate;

                // The view's adapter is cleared before refresh, and the reload goes through
                // loadPage with the new range.
                recyclerView.setRecyclerViewAdapter(null);
                recyclerView.refresh();

            }
        });
        mDateRange.showAsDropDown(dropDownAnchor);
    }

    @Override
    public void onItemClick(FamilyMemberBean bean, int adapterPosition) {
        anchorController.dismiss();

        // The list is filtered by the picked member's nickname and then reloaded the same way as
        // after a date pick.
        anchorName = bean.user_nicename;

        recyclerView.setRecyclerViewAdapter(null);
        recyclerView.refresh();
    }
}
