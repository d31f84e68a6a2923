/*
 * Searches clubs by the keyword typed into the edit box and shows the results in a refreshable
 * list; tapping a result opens that club's info page in the host activity. onCreateView inflates
 * the layout, wires the views, fires a request for the user's own club, and sets up the list's
 * data helper, ending with a first refresh. The helper's loadPage reads the edit box each time it
 * runs, so the first refresh and each button press search with whatever text is there at that
 * moment. The host must be FamilyActivity, because several methods cast the activity to it.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyAdapter2;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

import java.util.List;

/**
 * 搜索俱乐部
 */
public class FamilySearchFragment extends Fragment implements View.OnClickListener, ItemClickListener<FamilyBean> {

    /**
     * Inflated in onCreateView; every view lookup in initViews and setupRefreshView needs it set
     * first.
     */
    private View rootView;

    private EditText searchEdit;
    private TextView searchButton;
    private CommonRefreshView refreshView;
    // 适配器
    private FamilyAdapter2 adapter;
    /**
     * Keyword sent by the most recent search request, overwritten on every page load.
     */
    private String keyword;

    // 初始化控件
    private void initViews() {
        ((FamilyActivity) getActivity()).refreshTitle();

        this.searchEdit = (EditText) rootView.findViewById(R.id.edit_search);
        this.searchButton = (TextView) rootView.findViewById(R.id.btn_search);

        this.refreshView = (CommonRefreshView) rootView.findViewById(R.id.rcv_list);

        this.searchButton.setText(this.getString(R.string.common_search));
        // The fragment handles the button press itself; see onClick.
        this.searchButton.setOnClickListener(this);
    }

    public static FamilySearchFragment newInstance() {
        return new FamilySearchFragment();
    }

    // 请求我的俱乐部，成功结果未使用
    private void loadFamilyList() {
        ApiCalls.getMyFamily(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {

            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                // A transport failure only shows a generic network error toast.
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    /**
     * 初始化搜索结果RecyclerView
     */
    private void setupRefreshView() {
        refreshView = (CommonRefreshView) rootView.findViewById(R.id.rcv_list);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 设置数据加载处理器
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<FamilyBean>() {

            @Override
            public BaseAdapter2<FamilyBean> getAdapter() {
                // 设置当前RecyclerView的适配器
                // A page left before its first list has no context to make one with: null drops it.
                if (adapter == null && isAdded()) {
                    // Built once and then reused across refreshes, so the click listener is
                    // attached only when the adapter is created.
                    adapter = new FamilyAdapter2(getContext());
                    adapter.setClickListener(FamilySearchFragment.this);
                }
                return adapter;
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onDataLoaded(List<FamilyBean> data, int dataCount) {

            }

            @Override
            public List<FamilyBean> parseData(String[] info) {
                // 这里解析接口返回的特定数据格式
                JSONObject obj = JSON.parseObject(info[0]);
                // The reply's first element must be a JSON object whose data field holds the club
                // array as a string; an empty info array would throw on the line above.
                String str = obj.getString("data");
                return JSON.parseArray(str, FamilyBean.class);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                // 按输入框中的关键字搜索，未使用页码
                keyword = searchEdit.getText().toString();
                // 加载搜索结果
                ApiCalls.searchFamilies(keyword, callback);
            }

            @Override
            public void onPageLoaded(List<FamilyBean> data, int dataCount) {

            }
        });
        // Runs the first search, using whatever text the edit box holds at this point.
        refreshView.refresh();
    }

    @Override
    public void onClick(View view) {
        // Each press sets the list's adapter to null and refreshes, so loadPage runs again with
        // the current edit box text.
        refreshView.setRecyclerViewAdapter(null);
        refreshView.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before initViews and setupRefreshView, which look up their views in this root.
        rootView = inflater.inflate(R.layout.activity_search, container, false);

        this.initViews();
        this.loadFamilyList();
        this.setupRefreshView();

        return rootView;
    }

    /**
     * Opens the tapped club's info fragment in the host activity, tagged with that fragment's
     * simple class name.
     */
    @Override
    public void onItemClick(FamilyBean family, int position) {
        ((FamilyActivity) getActivity()).replaceFragment(FamilyInfoFragment.newInstance(family), FamilyInfoFragment.class.getSimpleName());
    }
}
