/*
 * Lists a family's pending membership requests and lets the viewer approve or reject each one. The
 * verify type "sign_up" shows join requests; any other value shows leave requests. newInstance
 * packs the family and type into the arguments, onCreate reads the type back, and onCreateView
 * then builds the list, so the type is set before any code that reads it. The refresh view pulls
 * pages through loadPage and parseData. Item clicks come back through onItemClick, which sends the
 * decision via submitVerify and reloads the list when the server returns code 0.
 */
package com.zendenix.main.family.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.model.Response;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyMemberAdapter2;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyCheckFragment extends Fragment implements ItemClickListener<FamilyMemberBean> {

    private View rootView;
    private CommonRefreshView refreshView;
    private FamilyMemberAdapter2 memberAdapter;
    /**
     * Set in onCreate from the arguments. The title, the list endpoint and the submit endpoint all
     * branch on it the same way: "sign_up" means join requests and every other value means leave
     * requests.
     */
    private String verifyType;

    private void initView() {
        showCheckTip();
        refreshView = rootView.findViewById(R.id.rcv_check);
        // A one-column vertical grid, so each request takes a full row.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {

            @Override
            public BaseAdapter2<FamilyMemberBean> getAdapter() {
                // One adapter is created on first use and reused after that. This fragment
                // receives its item clicks.
                // A page left before its first list has no context to make one with: null drops it.
                if (memberAdapter == null && isAdded()) {
                    memberAdapter = new FamilyMemberAdapter2(getContext());
                    memberAdapter.setClickListener(FamilyCheckFragment.this);
                }
                return memberAdapter;
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void loadPage(int p, final ApiCallback callback) {
                // The page number p is passed on unchanged; only the endpoint differs between the
                // join and leave lists, and both report through the same callback.
                if (verifyType.equals("sign_up")){//入会申请
                    ApiCalls.getFamilyVerifyList(p, callback);
                }else {//退会申请
                    ApiCalls.getFamilyVerifyOutList(p, callback);
                }

            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public List<FamilyMemberBean> parseData(String[] info) {
                // A reply with no info entries yields an empty list rather than failing on
                // info[0].
                if (info.length == 0) {
                    return new ArrayList<>();
                }
                // Only the first info entry is read. Its "data" field holds a JSON array, and each
                // element becomes one FamilyMemberBean.
                String data = com.alibaba.fastjson.JSON.parseObject(info[0]).getString("data");
                return com.alibaba.fastjson.JSON.parseArray(data, FamilyMemberBean.class);
            }

            @Override
            public void onDataLoaded(List<FamilyMemberBean> data, int p) {

            }
        });
        // Loads the list as soon as the view is built, so the page is never shown without a
        // request for data.
        refreshView.refresh();
    }

    /**
     * Casts the host to FamilyActivity, so this fragment only works inside that activity. It is
     * called at view creation and again on every resume, so the title is set again whenever this
     * page becomes visible.
     */
    private void showCheckTip() {
        if (verifyType.equals("sign_up")){//入会申请
            ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_sign_check));
        }else {//退会申请
            ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_remove_check));
        }
    }



    /**
     * The two argument keys written here must match the ones onCreate reads back.
     */
    public static FamilyCheckFragment newInstance(FamilyBean bean, String verifyType) {
        FamilyCheckFragment fragment = new FamilyCheckFragment();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", bean);
        args.putString("verify_type", verifyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        showCheckTip();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            FamilyBean family = (FamilyBean) getArguments().getSerializable("family_bean");
            verifyType = getArguments().getString("verify_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_cgeck, container, false);
        initView();
        return rootView;
    }

    /**
     * verifyStatus and memo go to the server as given. The endpoint follows verifyType in the same
     * way as loadPage.
     */
    private void submitVerify(int userId, final int verifyStatus, String memo) {

        if (verifyType.equals("sign_up")){//入会申请
            ApiCalls.verifyFamilyMember(userId, verifyStatus, memo, new ApiCallback() {
                @Override
                public void handleResult(int code, String msg, String[] info) {
                    // The server's message is shown whatever the code. Only code 0 clears the
                    // adapter and reloads the list.
                    ToastUtils2.show3(msg);
                    if (code == 0) {
                        refreshView.setRecyclerViewAdapter(null);
                        refreshView.refresh();
                    }
                }

                @Override
                public void onError(Response<JsonBean> response) {
                    // A network failure shows a generic error and leaves the list as it was.
                    super.onError(response);
                    ToastUtils2.show2(R.string.home_network_error);
                }
            });
        }else {//退会申请
            ApiCalls.verifyFamilyOut(userId, verifyStatus, memo, new ApiCallback() {
                @Override
                public void handleResult(int code, String msg, String[] info) {
                    // Same handling as the join branch: show the message, and reload only on code
                    // 0.
                    ToastUtils2.show3(msg);
                    if (code == 0) {
                        refreshView.setRecyclerViewAdapter(null);
                        refreshView.refresh();
                    }
                }

                @Override
                public void onError(Response<JsonBean> response) {
                    // A network failure shows the generic error and leaves the list unchanged.
                    super.onError(response);
                    ToastUtils2.show2(R.string.home_network_error);
                }
            });
        }

    }

    @Override
    public void onItemClick(final FamilyMemberBean item, final int verifyStatus) {
        // Status 2 approves at once with an empty memo. Any other status asks for a reason first.
        // In both paths the uid string must parse as an int.
        if (verifyStatus == 2) {//通过
            submitVerify(Integer.parseInt(item.uid), verifyStatus, "");
        } else {//拒绝
            DialogUtils.showInputDialog(getContext(), getString(R.string.family_reject_reason),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, String reason) {
                            // An empty reason returns before dismiss, so the dialog stays open and
                            // nothing is sent.
                            if (TextUtils.isEmpty(reason)) return;
                            dialog.dismiss();
                            submitVerify(Integer.parseInt(item.uid), verifyStatus, reason);
                        }
                    });
        }
    }
}
