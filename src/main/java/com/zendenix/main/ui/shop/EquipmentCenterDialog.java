/*
 * Shows a frameless dialog with a tab strip over a content frame, and swaps one child fragment
 * into that frame for the selected tab. onViewCreated first binds the tab strip and frame, then
 * resolves the title from the arguments, styles the title bar and back button, and shows
 * ShopLiangFragment2 as the opening page. A tab whose text equals the personal_liang string shows
 * ShopLiangFragment2, and any other tab shows ShopCarFragment2. When the view is torn down, the
 * optional callback in dismissCallback is dismissed and ApiCalls reloads the current user.
 */
package com.zendenix.main.ui.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.luckylottery.dialog.LotteryBetDialog;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.fragment.shop.ShopCarFragment2;
import com.zendenix.main.fragment.shop.ShopLiangFragment2;

public class EquipmentCenterDialog extends DialogFragment implements TabLayout.OnTabSelectedListener {
    private String title;
    private View rootView;
    private TabLayout tabLayout;
    private FrameLayout contentLayout;
    /**
     * Set by the caller before the dialog is shown; read only in onDestroyView, where it is
     * invoked if non-null.
     */
    public LotteryBetDialog.BetCallback dismissCallback;

    private void initTitle() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A "TITLE" argument overrides the default; when the key is absent, getString falls
            // back to personal_equipment.
            title = arguments.getString("TITLE", getString(R.string.personal_equipment));
        } else {
            title = getString(R.string.personal_equipment);
        }

    }

    private void initBackButton() {
        ImageView backBtn = (ImageView) rootView.findViewById(R.id.btn_back);
        if (backBtn != null) {
            RelativeLayout.LayoutParams backParams
                    = new RelativeLayout.LayoutParams(70, 70);
            backParams.setMarginStart(15);
            backBtn.setLayoutParams(backParams);
            backBtn.setPadding(0, 0, 0, 0);
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void initTitleView() {
        FrameLayout titleLayout = (FrameLayout) rootView.findViewById(R.id.frm_root);
        if (titleLayout != null) {
            titleLayout.setPadding(0, 0, 0, 0);
            // Fixed 100 px height; LinearLayout params mean frm_root must sit inside a
            // LinearLayout.
            titleLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 100));
        }
        TextView titleView = (TextView) rootView.findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(title);
        }
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace removes whatever page is in the frame, so only one page is alive at a time.
        // contentLayout must already be set by initTabs.
        ft.replace(contentLayout.getId(), fragment);
        ft.commit();
    }

    /**
     * When the view is destroyed, any held bet dialog is dismissed and the current user is reloaded with a null
     * callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
        ApiCalls.loadCurrentUser(null);
    }

    public void initTabs() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tbl_title);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.frm_content);
        // Adding the listener does not fire it for the tab already selected, so onViewCreated adds
        // the first page itself.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the standard dialog frame; the look comes from the
        // live_class_dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.live_class_dialog);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are matched by their visible label, so a label must equal the string resource
        // exactly.
        String title = tab.getText().toString();
        if (title.equals(getString(R.string.personal_liang))) {
            addFragment(new ShopLiangFragment2());
        }else {
            addFragment(new ShopCarFragment2());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // For a DialogFragment the container is normally null, so the inflated layout itself is
        // returned and kept as rootView.
        rootView = inflater.inflate(R.layout.dialog_equipment_center, container);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initTabs must run before addFragment because it sets contentLayout; initTitle must run
        // before initTitleView, which reads title.
        this.initTabs();
        this.initTitle();
        this.initTitleView();
        this.initBackButton();
        this.addFragment(new ShopLiangFragment2());
    }

}
