/*
 * Lets a member apply to leave their family. The apply button calls ApiCalls.quitFamily and
 * reports the result in a toast without leaving the screen. newInstance stores a FamilyBean in the
 * arguments the same way the other family screens do, and onCreate reads it back. The quit request
 * itself is sent with only a callback.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lzy.okgo.model.Response;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

public class FamilyQuitFragment extends Fragment implements View.OnClickListener {

    private Button btnApply;

    private View rootView;

    private void initViews() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_remove_sign));
        btnApply = rootView.findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(this);
    }

    public static FamilyQuitFragment newInstance(FamilyBean familyBean) {

        Bundle args = new Bundle();
        args.putSerializable("family_bean", familyBean);
        FamilyQuitFragment fragment = new FamilyQuitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_remove_sign));
    }

    @Override
    public void onClick(View v) {
        // Each click sends a new request, with nothing blocking repeat taps while one is in
        // flight.
        ApiCalls.quitFamily(new ApiCallback() {
            @Override
            public void handleResult(int err, String msg, String[] data) {
                // Zero means success and shows a fixed localized message; any other code shows the
                // server's msg text as it stands.
                if (err == 0) {
                    ToastUtils2.show2(R.string.family_apply_quit_success);
                } else {
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                // The base handling runs first, then a generic network-error toast is shown.
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            FamilyBean familyBean = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_quit, container, false);
        initViews();
        return rootView;
    }
}
