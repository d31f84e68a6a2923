/*
 * Lists a family's members page by page in a CommonRefreshView and lets the user either change a
 * member's rake or remove a member. A DataHelper supplies the adapter, fetches pages by family.id
 * and page number, and turns the "data" field of the first response string into FamilyMemberBean
 * objects. The adapter reports item clicks to onItemClick, which opens either the rake input
 * dialog or a chain of two dialogs (confirm, then reason) before the removal request. After a
 * successful change, the recycler's adapter is cleared and loadData fetches the list again. Every
 * path reads family, so the fragment must be built through newInstance.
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

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyMyMemberAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagementFragment extends Fragment implements ItemClickListener<FamilyMemberBean> {

    private View rootView;
    private CommonRefreshView refreshView;
    private FamilyBean family;
    /**
     * Created lazily in getAdapter and never reassigned. Clearing the recycler's adapter does not
     * reset this field, so each reload gets the same instance back.
     */
    private FamilyMyMemberAdapter memberAdapter;

    private void initView() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_member));
        refreshView = (CommonRefreshView) rootView.findViewById(R.id.rcv_member);
        // One span, vertical, not reversed, so this is a single vertical column.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {
            @Override
            public BaseAdapter2<FamilyMemberBean> getAdapter() {
                // The adapter is built once and returned on every later call. Its flag (whether
                // family.uid equals the logged-in user's id) is fixed when it is built.
                // A page left before its first list has no context to make one with: null drops it.
                if (memberAdapter == null && isAdded()) {
                    memberAdapter = new FamilyMyMemberAdapter(getContext(),
                            family.uid.equals(UserManager.getInstance().getUser().getId()));
                    memberAdapter.setClickListener(FamilyManagementFragment.this);
                }
                return memberAdapter;
            }

            @Override
            public void loadPage(int p, ApiCallback apiCallback) {
                // The page number is passed through unchanged, and the refresh view's own callback
                // receives the reply.
                ApiCalls.getFamilyMembers(family.id, p, apiCallback);
            }

            @Override
            public List<FamilyMemberBean> parseData(String[] responseStr) {
                // An empty array yields an empty list, which keeps responseStr[0] below from
                // throwing out of bounds.
                if (responseStr.length == 0) {
                    return new ArrayList<>();
                }
                // The first response string is parsed as a JSON object. Its "data" field is taken
                // as a string and parsed again as an array of members, so a reply such as
                // {"data":[{...},{...}]} gives a list of two beans.
                String data = JSON.parseObject(responseStr[0]).getString("data");
                return JSON.parseArray(data, FamilyMemberBean.class);
            }

            // This screen needs no extra work on refresh, load-more or page events, so these
            // callbacks stay empty.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onPageLoaded(List<FamilyMemberBean> data, int itemCount) {

            }

            @Override
            public void onDataLoaded(List<FamilyMemberBean> data, int itemCount) {

            }
        });
        // Runs only after the helper is set, because loading asks that helper for the adapter and
        // the pages.
        refreshView.loadData();
    }

    /**
     * The member's nickname fills the placeholder in the tip string. Confirming closes this dialog
     * first, then opens the reason input.
     */
    private void confirmKick(FamilyMemberBean member) {
        DialogUtils.showConfirmDialog(getContext(), getString(R.string.common_tips),
                String.format(getString(R.string.family_kick_tip2), member.user_nicename),
                getString(R.string.confirm), getString(R.string.cancel), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, String inputStr) {
                        dialog.dismiss();
                        showKickDialog(member);
                    }
                });
    }

    private void showRakeDialog(FamilyMemberBean member) {
        // The field is prefilled with the member's current divide_family.
        DialogUtils.showNumberInputDialog(getContext(), getString(R.string.family_set_rake),
                String.valueOf(member.divide_family), 5, 6, new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(Dialog dialog, String inputStr) {
                        // Empty input returns early and leaves the dialog open.
                        if (TextUtils.isEmpty(inputStr)) {
                            return;
                        }
                        try {
                            // The allowed range is 0 to 100, both ends included: "100" passes,
                            // while "100.5" or "-1" closes the dialog with the limit toast. Text
                            // that is not a number takes the catch path and gets the same toast. A
                            // value that passes is sent as typed, so "12.50" goes out as that
                            // string.
                            if (Double.parseDouble(inputStr) > 100 || Double.parseDouble(inputStr) < 0) {
                                dialog.dismiss();
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.family_rake_limit));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.family_rake_limit));
                            dialog.dismiss();
                            e.printStackTrace();
                            return;
                        }
                        ApiCalls.updateFamilyMember(member.uid, inputStr, new ApiCallback() {
                            @Override
                            public void handleResult(int errorCode, String responseMsg, String[] responseStr) {
                                // Only success closes the dialog and reloads the list. On failure
                                // the dialog stays open and the server message is shown.
                                if (errorCode == 0) {
                                    refreshView.setRecyclerViewAdapter(null);
                                    refreshView.loadData();
                                    dialog.dismiss();
                                } else {
                                    ToastUtils2.show3(responseMsg);
                                }
                            }

                            @Override
                            public void onError(Response<JsonBean> response) {
                                super.onError(response);
                                ToastUtils2.show2(R.string.home_network_error);
                            }
                        });
                    }
                });
    }

    /**
     * Same "family_bean" key that onCreate reads back.
     */
    public static FamilyManagementFragment newInstance(FamilyBean family) {
        FamilyManagementFragment fragment = new FamilyManagementFragment();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", family);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The reason is sent exactly as typed, and may be empty. member.uid is held as text and must
     * be a decimal integer, or Integer.parseInt throws before any request is made.
     */
    private void showKickDialog(FamilyMemberBean member) {
        DialogUtils.showInputDialog(getContext(), getString(R.string.family_kick_reason), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm(Dialog dialog, String inputStr) {
                ApiCalls.removeFamilyMember(Integer.parseInt(member.uid), inputStr, new ApiCallback() {
                    @Override
                    public void handleResult(int errorCode, String responseMsg, String[] responseStr) {
                        // The server message is shown for both outcomes. Only errorCode 0 reloads
                        // the list and closes the reason dialog.
                        ToastUtils2.show3(responseMsg);
                        if (errorCode == 0) {
                            refreshView.setRecyclerViewAdapter(null);
                            refreshView.loadData();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<JsonBean> response) {
                        super.onError(response);
                        ToastUtils2.show2(R.string.home_network_error);
                    }
                });
            }
        });
    }

    /**
     * Sets the title again each time onResume runs, since other fragments set their own titles on this
     * toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_member));
    }

    /**
     * family must be set here, before onCreateView, because getAdapter (family.uid) and loadPage
     * (family.id) both dereference it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            family = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_management, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onItemClick(FamilyMemberBean bean, int position) {
        // 2 means setting the member's rake; anything else kicks the member
        if (position == 2) {
            showRakeDialog(bean);
        } else {
            confirmKick(bean);
        }
    }
}
