/*
 * Shows the outcome of a family application or contract, such as rejection, signing, creation,
 * leaving or removal, as a tip, an optional reason, an icon and a button label. updateStatus picks
 * the case from the member record's state and signout_istip when the bean carries a user, and
 * otherwise from the family's own state. While choosing, it records in isSignedIn whether the
 * button should lead into the family. onClick reads that flag to replace the screen with
 * FamilyInfoFragment2 for the same bean or with FamilyStartFragment.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenix.common.image.ImageLoader2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.bean.FamilyBean;

public class FamilyJoinStatusFragment extends Fragment implements View.OnClickListener {

    private Button btnNext;
    private TextView txtTip1;
    private TextView txtTip2;
    private ImageView imgTip;

    private View rootView;

    private FamilyBean familyBean;
    /**
     * Becomes true only in user state "2" (both branches) and family state "2"; every other state,
     * including values no case matches, leaves it false, so the button opens the start screen.
     */
    private boolean isSignedIn = false;

    private void initViews() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_join_progress));
        btnNext = rootView.findViewById(R.id.btn_next);
        txtTip1 = rootView.findViewById(R.id.txt_tip_1);
        txtTip2 = rootView.findViewById(R.id.txt_tip_2);
        imgTip = rootView.findViewById(R.id.img_tip);
        btnNext.setOnClickListener(this);
    }

    /**
     * A member record takes priority over the family's state. A value no case matches changes no
     * view, so the tips, icon and button keep whatever the layout set.
     */
    private void updateStatus() {
        if (familyBean.user != null) {
            switch (familyBean.user.state) {
                case "1":// 拒绝
                    txtTip1.setText(getString(R.string.family_reject));
                    // The reason is filled into the common_reason format string and the second tip
                    // is made visible to hold it.
                    txtTip2.setText(String.format(getString(R.string.common_reason), familyBean.user.reason));
                    txtTip2.setVisibility(View.VISIBLE);
                    ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_no_1, imgTip);
                    btnNext.setText(getString(R.string.family_enter_family_center));
                    break;
                case "2":
                    // With signout_istip "1" the sign-out reason is shown under the tip; any other
                    // value shows the plain signed message without a reason. Both branches count
                    // as signed.
                    if (familyBean.user.signout_istip.equals("1")) {
                        isSignedIn = true;
                        txtTip1.setText(getString(R.string.family_remove_sign_tip));
                        txtTip2.setText(String.format(getString(R.string.common_reason), familyBean.user.signout_reason));
                        txtTip2.setVisibility(View.VISIBLE);
                        ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_no_2, imgTip);
                        btnNext.setText(getString(R.string.family_join_my_family));
                    } else {
                        isSignedIn = true;
                        // 已签约
                        txtTip1.setText(getString(R.string.family_sign_success));
                        txtTip2.setVisibility(View.GONE);
                        ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_ok_1, imgTip);
                        btnNext.setText(getString(R.string.family_join_my_family));
                    }
                    break;
                case "3":
                    // The sub-case comes from signout_istip, and only "3" shows a reason, taken
                    // from signout_reason. isSignedIn stays false, so the button leads to the
                    // start screen.
                    switch (familyBean.user.signout_istip) {
                        case "1":
                            txtTip1.setText(getString(R.string.family_remove_sign_success));
                            txtTip2.setVisibility(View.GONE);
                            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_ok_2, imgTip);
                            btnNext.setText(getString(R.string.family_enter_family_center));
                            break;
                        case "2":
                            txtTip1.setText(getString(R.string.family_remove_tip2));
                            txtTip2.setVisibility(View.GONE);
                            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_no_2, imgTip);
                            btnNext.setText(getString(R.string.family_enter_family_center));
                            break;
                        case "3":
                            txtTip1.setText(getString(R.string.family_kick_tip));
                            txtTip2.setText(String.format(getString(R.string.common_reason), familyBean.user.signout_reason));
                            txtTip2.setVisibility(View.VISIBLE);
                            ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_ok_2, imgTip);
                            btnNext.setText(getString(R.string.family_enter_family_center));
                            break;
                    }
                    break;
            }
        } else {
            // With no member record the family's own state decides; only "2" counts as signed.
            switch (familyBean.state) {
                case "1":
                    // 拒绝
                    txtTip1.setText(getString(R.string.family_reject));
                    // Here the reason comes from the family bean itself rather than from a member
                    // record.
                    txtTip2.setText(String.format(getString(R.string.common_reason), familyBean.reason));
                    txtTip2.setVisibility(View.VISIBLE);
                    ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_no_1, imgTip);
                    btnNext.setText(getString(R.string.family_enter_family_center));
                    break;
                case "2":
                    isSignedIn = true;
                    // 已创建
                    txtTip1.setText(getString(R.string.family_create_success));
                    txtTip2.setVisibility(View.GONE);
                    ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_ok_1, imgTip);
                    btnNext.setText(getString(R.string.family_join_my_family));
                    break;
                case "3":
                    txtTip1.setText(getString(R.string.family_remove_tip2));
                    txtTip2.setVisibility(View.GONE);
                    ImageLoader2.loadResource(getContext(), R.mipmap.icon_family_no_2, imgTip);
                    btnNext.setText(getString(R.string.family_enter_family_center));
                    break;
            }
        }
    }

    public static FamilyJoinStatusFragment newInstance(FamilyBean familyBean) {

        Bundle args = new Bundle();
        // Stored under the same "family_bean" key that onCreate reads back.
        args.putSerializable("family_bean", familyBean);
        FamilyJoinStatusFragment fragment = new FamilyJoinStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_join_progress));
    }

    @Override
    public void onClick(View v) {
        // Relies on updateStatus having run in onCreateView to set the flag before any click.
        if (isSignedIn) {
            ((FamilyActivity) getActivity()).replaceFragment(FamilyInfoFragment2.newInstance(familyBean), null);
        } else {
            ((FamilyActivity) getActivity()).replaceFragment(FamilyStartFragment.newInstance(), null);
        }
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
        rootView = inflater.inflate(R.layout.fragment_family_notifycat, container, false);
        // The views must be bound before updateStatus writes to them.
        initViews();
        updateStatus();
        return rootView;
    }
}
