/*
 * Entry screen for a user with no family, offering to join one or create one. Each button replaces
 * the FamilyActivity content with the search screen or the create screen.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;

public class FamilyStartFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private Button btnJoin;
    private Button btnCreate;

    private void initViews() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_my_club));
        btnJoin = rootView.findViewById(R.id.btn_join);
        btnCreate = rootView.findViewById(R.id.btn_create);
        btnJoin.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
    }

    public static FamilyStartFragment newInstance() {
        // Takes no arguments, unlike the other family screens.
        return new FamilyStartFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_my_club));
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the view id picks the target; any other id does
        // nothing.
        int id = v.getId();
        if (id == R.id.btn_join) {
            ((FamilyActivity) getActivity()).replaceFragment(FamilySearchFragment.newInstance(), null);
        } else if (id == R.id.btn_create) {
            ((FamilyActivity) getActivity()).replaceFragment(FamilyCreateFragment.newInstance(), null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FamilyActivity) getActivity()).initToolbar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_start_up, container, false);
        // Buttons are bound and get their listener only after the layout is inflated.
        initViews();
        return rootView;
    }
}
