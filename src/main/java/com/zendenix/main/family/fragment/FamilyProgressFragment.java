/*
 * Shows the status of the user's pending family application and lets them cancel it. onCreate asks
 * FamilyActivity to refresh its data and reads the FamilyBean from the arguments. onCreateView
 * finds the views and then bindData shows one of two layouts. When state is "0" and carded is
 * non-empty, the family layout shows the family name, nickname, ID number and three images; in
 * every other case the user layout shows the name and the rake as a percentage. The cancel button
 * chooses its request from state alone. Both requests, on success, reload the activity's data and
 * replace this page with the start screen.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

public class FamilyProgressFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    //普通用户
    private TextView nameText;
    private TextView divideText;
    //家族用户
    private TextView familyNameText;
    private TextView userNameText;
    private TextView personalIdText;
    private TextView tipText;
    private ImageView frontImage;
    private ImageView backImage;
    private ImageView familyImage;

    private ConstraintLayout userLayout;
    private ConstraintLayout familyLayout;

    private Button cancelButton;
    /**
     * Read by bindData and onClick; its state and carded fields decide both the layout shown and
     * the cancel request sent.
     */
    private FamilyBean family;

    /**
     * Cancels the current user's own creation application, so no family id is sent. On success it
     * refreshes the activity data and swaps in the start screen, while the page is still shown.
     */
    private void cancelCreateRequest() {
        ApiCalls.cancelFamilyCreate(new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String responseMsg, String[] responseStr) {
                if (errorCode == 0) {
                    ToastUtils2.show2(R.string.family_cancel_success);
                    // A page left before the reply has no screen to reload or replace.
                    if (!isAdded()) return;
                    ((FamilyActivity) getActivity()).refreshData();
                    ((FamilyActivity) getActivity()).replaceFragment(FamilyStartFragment.newInstance(), null);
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

    /**
     * Withdraws the join request for family.id. Success handling is the same as cancelCreateRequest.
     */
    private void withdrawJoin() {
        // Unlike cancelCreateRequest, this request names the family by family.id.
        ApiCalls.cancelJoinFamily(family.id, new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String responseMsg, String[] responseStr) {
                if (errorCode == 0) {
                    ToastUtils2.show2(R.string.family_cancel_success);
                    // A page left before the reply has no screen to reload or replace.
                    if (!isAdded()) return;
                    ((FamilyActivity) getActivity()).refreshData();
                    ((FamilyActivity) getActivity()).replaceFragment(FamilyStartFragment.newInstance(), null);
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

    /**
     * Only looks up views and wires the button. Filling them happens later in bindData, which
     * depends on these lookups.
     */
    private void initView() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_join_progress));
        nameText = (TextView) rootView.findViewById(R.id.txt_name);
        divideText = (TextView) rootView.findViewById(R.id.txt_divide);
        familyNameText = (TextView) rootView.findViewById(R.id.txt_family_name);
        userNameText = (TextView) rootView.findViewById(R.id.txt_user_name);
        personalIdText = (TextView) rootView.findViewById(R.id.txt_personal_id);
        tipText = (TextView) rootView.findViewById(R.id.txt_tip_1);
        frontImage = (ImageView) rootView.findViewById(R.id.img_front);
        backImage = (ImageView) rootView.findViewById(R.id.img_back);
        familyImage = (ImageView) rootView.findViewById(R.id.img_family);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        userLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_user);
        familyLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_family);
        cancelButton.setOnClickListener(this);
    }

    private void bindData() {
        // family.state must not be null, because equals is called on it. Traced cases: state "1"
        // gives the user layout; state "0" with an empty carded also gives the user layout; only
        // state "0" with a non-empty carded gives the family layout.
        if (!family.state.equals("0") || TextUtils.isEmpty(family.carded)) {
            //普通用户
            familyLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.family_wait));
            nameText.setText(family.name);
            // "%%" prints a literal percent sign, so a divide_family of "30" is shown as "30%".
            divideText.setText(String.format("%s%%", family.divide_family));
        } else {
            //家族
            familyLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            familyNameText.setText(family.name);
            userNameText.setText(family.user_nicename);
            personalIdText.setText(family.carded);
            tipText.setText(getString(R.string.family_wait_for_verify));
            // The two application images and the badge are loaded from the bean's URL fields into
            // their own views.
            ImageLoader2.loadUrl(getContext(), family.apply_pos, frontImage);
            ImageLoader2.loadUrl(getContext(), family.apply_side, backImage);
            ImageLoader2.loadUrl(getContext(), family.badge, familyImage);
        }
    }

    public static FamilyProgressFragment newInstance(FamilyBean family) {
        FamilyProgressFragment fragment = new FamilyProgressFragment();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", family);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The choice uses state only. A bean with state "0" and an empty carded is shown in the user
     * layout, yet the button still cancels a creation.
     */
    @Override
    public void onClick(View v) {
        if (family.state.equals("0")) {
            cancelCreateRequest();
        } else {
            withdrawJoin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host activity to be FamilyActivity. refreshData is called before
        // the arguments are read, and does not use family.
        super.onCreate(savedInstanceState);
        ((FamilyActivity) getActivity()).refreshData();
        if (getArguments() != null) {
            family = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    /**
     * bindData must follow initView, since it writes into the views that initView looked up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_progress, container, false);
        initView();
        bindData();
        return rootView;
    }
}
