/*
 * Shows the current user's family (badge, name, id, leader, rake and intro) and opens the family
 * management pages from it. onCreate takes the family from the arguments and onCreateView draws it
 * at once. onResume then fetches it again and redraws, so the screen shows the server's copy after
 * each return to this page. Whether the user is the leader (family uid equal to the user's id)
 * decides which entries appear, which rake is shown, and whether the rake and the intro can be
 * edited. All clicks go through one onClick, which swaps in the matching fragment on the host
 * FamilyActivity.
 */
package com.zendenix.main.family.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.zendenix.common.UserManager;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.activity.FamilyActivity;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.FamilyBean;

public class FamilyInfoFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Starts as the argument bean and is replaced by each successful loadFamily. refreshViews, the
     * rake dialog and every click read it, so it must be non-null before the view is created.
     */
    private FamilyBean family;

    private View rootView;
    private ImageView avatarView;
    private TextView nameText;
    private TextView idText;
    private TextView leaderTitleText;
    private TextView leaderText;
    private TextView rakeTitleText;
    private TextView rakeText;

    private TextView introTitleText;
    private TextView introText;
    private LinearLayout memberLayout;
    private LinearLayout dataLayout;
    private LinearLayout profitLayout;
    private LinearLayout quitLayout;
    private LinearLayout checkLayout;
    private LinearLayout cancelReviewLayout;

    /**
     * Only the eight views registered below reach onClick; the other fields are display only.
     */
    private void initView() {
        avatarView = rootView.findViewById(R.id.avatar);
        nameText = rootView.findViewById(R.id.txt_family_name);
        idText = rootView.findViewById(R.id.txt_family_id);
        leaderTitleText = rootView.findViewById(R.id.txt_title_patriarch);
        leaderText = rootView.findViewById(R.id.txt_patriarch);
        rakeTitleText = rootView.findViewById(R.id.txt_title_divide);
        rakeText = rootView.findViewById(R.id.txt_divide);

        introTitleText = rootView.findViewById(R.id.txt_title_intro);
        introText = rootView.findViewById(R.id.txt_intro);
        memberLayout = rootView.findViewById(R.id.ll_member);
        dataLayout = rootView.findViewById(R.id.ll_data);
        profitLayout = rootView.findViewById(R.id.ll_profit);
        quitLayout = rootView.findViewById(R.id.ll_quit);
        checkLayout = rootView.findViewById(R.id.ll_check);
        cancelReviewLayout = rootView.findViewById(R.id.ll_cancel_review);

        rakeText.setOnClickListener(this);
        introTitleText.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        profitLayout.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        cancelReviewLayout.setOnClickListener(this);
    }

    /**
     * Any code other than 0 shows the network error toast, not the server's message. On success,
     * info[0] is parsed into a new FamilyBean and all views are redrawn from it.
     */
    private void loadFamily() {
        ApiCalls.getMyFamily(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if (code == 0) {
                    family = com.alibaba.fastjson.JSON.parseObject(info[0], FamilyBean.class);
                    refreshViews();
                } else {
                    ToastUtils2.show2(R.string.home_network_error);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    private void refreshViews() {
        // Redraws every field from the current family, so it runs both on the argument bean and
        // after each reload.
        ImageLoader2.loadUrl(getContext(), family.badge, avatarView);
        nameText.setText(family.name);
        // The localized id label is joined straight to the id with no separator: label L and id 88
        // give "L88".
        idText.setText(String.format("%s%s", LocaleStrings.getLocalizedString(R.string.common_id), family.id));
        // The leader's name goes into its own view below, so the title's format gets an empty
        // argument.
        leaderTitleText.setText(String.format(LocaleStrings.getLocalizedString(R.string.family_leader), ""));
        leaderText.setText(family.user_nicename);
        introText.setText(family.briefing);
        //只有族长才能访问
        if (family.uid.equals(UserManager.getInstance().getUser().getId())){
            quitLayout.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            cancelReviewLayout.setVisibility(View.VISIBLE);

            rakeTitleText.setText(LocaleStrings.getLocalizedString(R.string.family_default_rake));
            rakeText.setText(String.format("%s%%", family.divide_family));
        }else {
            // Non-leaders see only the quit entry and their own rake from family.user. When
            // family.user is null, rakeText keeps whatever it showed before.
            quitLayout.setVisibility(View.VISIBLE);
            checkLayout.setVisibility(View.GONE);
            cancelReviewLayout.setVisibility(View.GONE);
            rakeTitleText.setText(LocaleStrings.getLocalizedString(R.string.family_family_rate));
            if (family.user != null) {
                rakeText.setText(String.format("%s%%", family.user.divide_family));
            }
        }
    }

    private void showRakeDialog() {
        // Non-leaders return here, so tapping the rake does nothing for them.
        if (!family.uid.equals(UserManager.getInstance().getUser().getId())) {
            return;
        }
        // The current default rake prefills the input, and the title is the default-rake label
        // followed by "(%)".
        DialogUtils.showNumberInputDialog(getContext(),
                String.format("%s(%%)", LocaleStrings.getLocalizedString(R.string.family_default_rake)),
                family.divide_family,
                5, 6,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm(final Dialog dialog, final String text) {
                        // An empty entry returns without dismissing, so the dialog stays open.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }

                        try{
                            // Accepts 0 to 100 inclusive. For example, 100.5 or -1 closes the
                            // dialog with the limit toast, and nothing is sent.
                            if (Double.parseDouble(text)>100||Double.parseDouble(text)<0){
                                dialog.dismiss();
                                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.family_rake_limit));
                                return;
                            }
                        }catch (NumberFormatException e) {
                            // Text that is not a number is handled like an out-of-range value:
                            // toast, dismiss, no request.
                            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.family_rake_limit));
                            dialog.dismiss();
                            e.printStackTrace();
                            return;
                        }

                        // The update takes both fields, so the current briefing is sent back
                        // unchanged together with the new rake text exactly as typed.
                        ApiCalls.updateFamily(family.briefing, text, new ApiCallback() {
                            @Override
                            public void handleResult(int code, String msg, String[] info) {
                                // On success the family is reloaded so the new rake shows, and
                                // then the dialog closes. On failure the dialog stays open with
                                // the server's message, so the value can be changed and confirmed
                                // again.
                                if (code == 0) {
                                    loadFamily();
                                    dialog.dismiss();
                                } else {
                                    ToastUtils2.show3(msg);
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

    public static FamilyInfoFragment2 newInstance(FamilyBean bean) {
        FamilyInfoFragment2 fragment = new FamilyInfoFragment2();
        Bundle args = new Bundle();
        args.putSerializable("family_bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FamilyActivity) getActivity()).setToolbarTitle(getString(R.string.family_my_club));
        loadFamily();
    }

    @Override
    public void onClick(View v) {
        // Of the eight registered views, ll_profit is the only one without its own branch, so it
        // falls to the final else and opens the profit detail. The join and leave review entries
        // open the same list fragment, and the type string passed to it picks which requests it
        // shows.
        int vId = v.getId();
        if (vId == R.id.txt_divide) {
            //家族长设置分成
            showRakeDialog();
        } else if (vId == R.id.txt_title_intro) {
            // Only the leader may open the intro editor; for others the tap is ignored.
            if (!family.uid.equals(UserManager.getInstance().getUser().getId())){
                return;
            }
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyEditIntroFragment.newInstance(family),
                    FamilyEditIntroFragment.class.getSimpleName());
        } else if (vId == R.id.ll_check) {//入会审核
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyCheckFragment.newInstance(family, "sign_up"),
                    FamilyCheckFragment.class.getSimpleName());
        } else if (vId == R.id.ll_cancel_review){//退会审核
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyCheckFragment.newInstance(family, "sign_out"),
                    FamilyCheckFragment.class.getSimpleName());
        } else if (vId == R.id.ll_quit) {
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyQuitFragment.newInstance(family),
                    FamilyQuitFragment.class.getSimpleName());
        } else if (vId == R.id.ll_member) {
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyManagementFragment.newInstance(family),
                    FamilyManagementFragment.class.getSimpleName());
        }else if (vId == R.id.ll_data) {
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyAnchorDetailFragment.newInstance(family),
                    FamilyAnchorDetailFragment.class.getSimpleName());
        } else {
            ((FamilyActivity) getActivity()).replaceFragment(
                    FamilyProfitDetailFragment.newInstance(family),
                    FamilyProfitDetailFragment.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The bean must come through the arguments, because onCreateView draws it before the
            // first reload.
            family = (FamilyBean) getArguments().getSerializable("family_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_station, container, false);
        initView();
        // Draws the argument bean at once, so the page has content before loadFamily's reply
        // arrives.
        refreshViews();
        return rootView;
    }

}
