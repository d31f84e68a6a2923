/*
 * Shows one family's profile and a paged list of its members, built from the FamilyBean passed in
 * through newInstance. onCreate reads the bean back from the arguments. onCreateView then inflates
 * the layout, binds the views, fills the header from the bean and wires the member list. The
 * list's data helper fetches pages by family id and parses each response into FamilyMemberBean
 * rows. The sign-up button swaps the host to the sign-up screen for the same family, and every
 * toolbar and navigation call casts getActivity() to FamilyActivity, so only that activity can
 * host this fragment.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.adapter.FamilyMemberAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;
import com.zendenix.main.bean.FamilyMemberBean;

import java.util.List;

public class FamilyInfoFragment extends Fragment implements View.OnClickListener {

    private ImageView avatar;
    private TextView name;
    private TextView patriarch;
    private TextView familyId;
    private TextView intro;
    private TextView titleAnchor;
    private Button signUpButton;
    private CommonRefreshView refreshView;

    private View rootView;
    private FamilyMemberAdapter memberAdapter;
    /**
     * Set only in onCreate from the "family_bean" argument, so the fragment must be built through
     * newInstance before bindFamilyInfo or loadPage use it.
     */
    private FamilyBean familyBean;

    /**
     * Must run after rootView is inflated; this fragment becomes the click listener only of the
     * sign-up button, so onClick needs no view-id check.
     */
    private void initViews() {
        avatar = rootView.findViewById(R.id.avatar);
        name = rootView.findViewById(R.id.txt_name);
        patriarch = rootView.findViewById(R.id.txt_patriarch);
        familyId = rootView.findViewById(R.id.txt_family_id);
        intro = rootView.findViewById(R.id.txt_intro);
        titleAnchor = rootView.findViewById(R.id.txt_title_anchor);
        signUpButton = rootView.findViewById(R.id.btn_sign_up);
        refreshView = rootView.findViewById(R.id.rcv_anchor);
        signUpButton.setOnClickListener(this);
    }

    private void initMemberList() {
        // Shown in place of the list whenever a load yields no rows.
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<FamilyMemberBean>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public BaseAdapter2<FamilyMemberBean> getAdapter() {
                // The adapter is created on the first call and reused afterwards, so the list
                // keeps a single adapter.
                // A page left before its first list has no context to make one with: null drops it.
                if (memberAdapter == null && isAdded()) {
                    memberAdapter = new FamilyMemberAdapter(getContext());
                }
                return memberAdapter;
            }

            @Override
            public void onDataLoaded(List<FamilyMemberBean> data, int onPage) {

            }

            @Override
            public void onPageLoaded(List<FamilyMemberBean> data, int onPage) {

            }

            @Override
            public List<FamilyMemberBean> parseData(String[] data) {
                // The first response string is a JSON object whose "data" field holds the member
                // array; for example {"data":[{...},{...}]} becomes a list of two
                // FamilyMemberBean.
                JSONObject jsonObject = JSON.parseObject(data[0]);
                String dataStr = jsonObject.getString("data");
                return JSON.parseArray(dataStr, FamilyMemberBean.class);
            }

            @Override
            public void loadPage(int page, ApiCallback apiCallback) {
                // The refresh view supplies the page number, and the family id limits the request
                // to this family's members.
                ApiCalls.getFamilyMembers(familyBean.id, page, apiCallback);
            }
        });
        // Starts the first load, which reaches loadPage through the data helper, so it has to come
        // after setDataHelper.
        refreshView.refresh();
    }

    /**
     * Writes the bean into the header views and needs initViews to have run first.
     */
    private void bindFamilyInfo() {
        ((FamilyActivity) getActivity()).setToolbarTitle(LocaleStrings.getLocalizedString(R.string.family_home));
        ImageLoader2.loadWithDefaultPlaceholder(getContext(), familyBean.badge, avatar);
        name.setText(familyBean.name);
        patriarch.setText(String.format(LocaleStrings.getLocalizedString(R.string.family_leader), familyBean.user_nicename));
        // Label and id are joined with no separator; an id of 1024 shows as the common_id text
        // followed directly by 1024.
        familyId.setText(String.format("%s%s", LocaleStrings.getLocalizedString(R.string.common_id), familyBean.id));
        intro.setText(familyBean.briefing);
        // The member count goes in brackets after the label; a number of 5 shows as the label
        // followed by "(5)".
        titleAnchor.setText(String.format("%s(%s)", LocaleStrings.getLocalizedString(R.string.family_sign_streamer), familyBean.number));
    }

    public static FamilyInfoFragment newInstance(FamilyBean familyBean) {

        Bundle args = new Bundle();
        // Kept in the arguments bundle so the bean survives fragment recreation and onCreate can
        // read it back under the same key.
        args.putSerializable("family_bean", familyBean);
        FamilyInfoFragment fragment = new FamilyInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Sets the title again on each resume, so it is right after another screen has changed it.
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_home));
    }

    @Override
    public void onClick(View v) {
        ((FamilyActivity) getActivity()).replaceFragment(FamilySignUpFragment.newInstance(familyBean), FamilySignUpFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            familyBean = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_info, container, false);
        // Order matters: views are bound before bindFamilyInfo writes to them and before
        // initMemberList configures refreshView and starts loading.
        initViews();
        bindFamilyInfo();
        initMemberList();
        return rootView;
    }
}
