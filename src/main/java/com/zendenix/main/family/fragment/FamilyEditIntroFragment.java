/*
 * Lets the user edit a family's intro text. newInstance packs a FamilyBean into the fragment
 * arguments, onCreate reads it back, and onCreateView inflates the layout and has initView prefill
 * the text field with family.briefing. The save button sends the edited text, together with the
 * bean's existing divide_family, to ApiCalls.updateFamily, and the outcome is reported only
 * through toasts.
 */
package com.zendenix.main.family.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

public class FamilyEditIntroFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private EditText introEdit;
    private Button saveButton;
    /**
     * Set from the arguments in onCreate; initView reads briefing from it and saveIntro reads
     * divide_family from it.
     */
    private FamilyBean family;

    private void initView() {
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_edit_intro));
        introEdit = (EditText) rootView.findViewById(R.id.edit_intro);
        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        // family is only assigned in onCreate when getArguments() is non-null, so this needs the arguments
        // that newInstance sets.
        introEdit.setText(family.briefing);
        saveButton.setOnClickListener(this);
    }

    /**
     * Only the briefing comes from the field; the rake value goes out exactly as it arrived in the
     * bean, so this screen changes nothing else it sends.
     */
    private void saveIntro() {
        String briefing = introEdit.getText().toString();
        String divide_family = family.divide_family;
        ApiCalls.updateFamily(briefing, divide_family, new ApiCallback() {
            @Override
            public void handleResult(int errorCode, String responseMsg, String[] responseStr) {
                ToastUtils2.show3(responseMsg);
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    /**
     * The bean is stored under "family_bean", the same key onCreate reads. Fragment arguments
     * survive re-creation of the fragment, so the bean is still there after a restore.
     */
    public static FamilyEditIntroFragment newInstance(FamilyBean family) {
        FamilyEditIntroFragment fragment = new FamilyEditIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", family);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the title again each time onResume runs, because the other family fragments put their own
     * titles on the same FamilyActivity toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_edit_intro));
    }

    /**
     * An empty field is ignored with no message. A field holding only spaces has a length above
     * zero and is still sent.
     */
    @Override
    public void onClick(View v) {
        if (introEdit.getText().length() == 0) {
            return;
        }
        saveIntro();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            family = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    /**
     * onCreate has already run by now, so family is set before initView dereferences it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_edit_intro, container, false);
        initView();
        return rootView;
    }
}
