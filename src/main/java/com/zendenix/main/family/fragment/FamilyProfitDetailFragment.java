/*
 * Shows per-member family profit as a paged list, filtered by anchor and date range, with a total
 * row after the last member. The family comes in through the fragment arguments and is handed to a
 * FamilyAnchorDialog, whose pick arrives in onItemClick. A DateRangePopup's pick arrives in its
 * listener. Both set the filter fields and refresh the CommonRefreshView. Its DataHelper fetches
 * pages with ApiCalls.getFamilyProfit, and parseData turns each reply into a FamilyProfitBean,
 * returning its member rows plus a made-up row carrying family_total and anchor_total once the
 * whole result is covered.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.luckylottery.util.DateUtils;
import com.zendenix.luckylottery.view.widget.DateRangePopup;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyMemberAdapter3;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;
import com.zendenix.main.bean.FamilyProfitBean;
import com.zendenix.main.cash.anchor.FamilyAnchorDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 家族收益
 */
public class FamilyProfitDetailFragment extends Fragment implements View.OnClickListener, ItemClickListener<FamilyMemberBean> {

    /**
     * Family read back from the arguments in onCreate and passed to each new anchor dialog.
     */
    private FamilyBean familyBean;

    private View rootView;
    /**
     * Whole layouts act as the tap targets, not only their text.
     */
    private ConstraintLayout anchorView, timeView;
    private CommonRefreshView recyclerView;
    /**
     * Filters read by loadPage on each request; they stay null until an anchor is picked or the
     * date picker opens.
     */
    private String anchorName, startDate, endDate;
    /**
     * Created once in getAdapter and reused across refreshes.
     */
    private FamilyMemberAdapter3 profitAdapter;
    /**
     * Set by openAnchorSelector and dismissed in onItemClick, which needs it set first.
     */
    private FamilyAnchorDialog anchorController;

    public FamilyProfitDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the key "family_bean", which onCreate reads back.
     */
    public static FamilyProfitDetailFragment newInstance(FamilyBean family) {
        FamilyProfitDetailFragment fragment = new FamilyProfitDetailFragment();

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
        // rootView must exist before initViews and initRecyclerView look up their widgets in it.
        rootView = inflater.inflate(R.layout.fragment_family_profit_detail, container, false);

        initViews();
        initRecyclerView();

        return rootView;
    }

    /**
     * Re-sets the title on every resume, not just at view creation; the cast needs a
     * FamilyActivity host.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_profit));
    }


    private void initViews() {

        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_profit));

        anchorView = rootView.findViewById(R.id.cl_anchor);
        timeView = rootView.findViewById(R.id.cl_time);

        anchorView.setOnClickListener(this);
        timeView.setOnClickListener(this);

    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rcv_profit);

        // A one-span vertical grid, so rows stack like a list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyLayoutId(R.layout.view_no_data_default);
        recyclerView.setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {
            @Override
            public BaseAdapter2<FamilyMemberBean> getAdapter() {
                // A page left before its first list has no context to make one with: null drops it.
                if (profitAdapter == null && isAdded()) {
                    profitAdapter = new FamilyMemberAdapter3(getContext());
                }
                return profitAdapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataLoaded(List<FamilyMemberBean> list, int loadedCount) {

            }

            @Override
            public List<FamilyMemberBean> parseData(String[] pageResultJsonStr) {
                // An empty result gives an empty list, so the empty layout is shown and no total
                // row is added; so does one that comes after the page was left.
                if (pageResultJsonStr.length == 0 || !isAdded()) {
                    return new ArrayList<>();
                }
                // A page or total that is not a number makes Integer.parseInt throw.
                FamilyProfitBean profitBean = JSON.parseObject(pageResultJsonStr[0], FamilyProfitBean.class);
                // The total row reuses FamilyMemberBean so it can sit in the same list, with the
                // nickname field holding the total label, which getString reads only while the
                // fragment is attached.
                FamilyMemberBean totalMemberBean = new FamilyMemberBean();
                totalMemberBean.user_nicename = getString(R.string.family_profit_total);
                totalMemberBean.family_total = profitBean.family_total;
                totalMemberBean.anchor_total = profitBean.anchor_total;
                // The total row is appended after the member rows of the page that reaches the
                // reply's total (pages of 50, as getFamilyProfit asks for), so it comes once, last
                // in the list; an empty first page shows it alone.
                int shown = (Integer.parseInt(profitBean.page) - 1) * 50 + profitBean.data.size();
                // For page "2" with 10 rows and total "60", shown is 50 + 10 = 60, so the row is
                // added; for page "3" with no rows and total "100", shown is 100 but the page is
                // empty and not "1", so no second total appears.
                if (shown >= Integer.parseInt(profitBean.total) && (!profitBean.data.isEmpty() || "1".equals(profitBean.page))) {
                    profitBean.data.add(totalMemberBean);
                }
                return profitBean.data;
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int pageIndex, ApiCallback callback) {
                // Reads the filter fields at call time, so each refresh after a pick sends the new
                // values.
                ApiCalls.getFamilyProfit(startDate, endDate, anchorName, pageIndex, callback);
            }

            @Override
            public void onPageLoaded(List<FamilyMemberBean> datas, int loadedCount) {

            }
        });

        // Starts the first load once the helper is set.
        recyclerView.refresh();
    }


    @Override
    public void onClick(View v) {
        // Only the two layouts get this listener, so anything other than the anchor layout is the
        // time layout.
        if (v.getId() == R.id.cl_anchor) {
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

        // The popup opens on the first day of the current month through tomorrow (now plus
        // 86400000 ms); the fields take these values right away, so later loads use them even if
        // no range is chosen.
        startDate = DateUtils.INSTANCE.getFirstDayOfMonth();
        endDate = DateUtils.INSTANCE.formatDate(new Date(System.currentTimeMillis() + 86400000L), DateUtils.INSTANCE.getDatePattern());

        DateRangePopup mDateRange = new DateRangePopup(getContext());
        mDateRange.setDateRange(startDate,endDate);
        mDateRange.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(View anchor, String startDate, String endDate) {

                // Qualified with the fragment because the listener's parameters shadow the fields.
                FamilyProfitDetailFragment.this.startDate = startDate;
                FamilyProfitDetailFragment.this.endDate = endDate;

                // Clears the view's adapter, then refreshes so loadPage runs again with the new
                // range.
                recyclerView.setRecyclerViewAdapter(null);
                recyclerView.refresh();

            }
        });
        mDateRange.showAsDropDown(dropDownAnchor);
    }

    @Override
    public void onItemClick(FamilyMemberBean bean, int adapterPosition) {
        anchorController.dismiss();

        // Filters by the picked member's nickname, then reloads the list as after a date pick.
        anchorName = bean.user_nicename;

        recyclerView.setRecyclerViewAdapter(null);
        recyclerView.refresh();
    }
}
