/*
 * Shows a frameless shop dialog whose tab pages all need the user's balance. Before any page
 * appears, loadBalanceAndShow sends a balance query. Only its success callback formats the amount,
 * stores it in balance, and swaps the page into the content frame with the amount passed as the
 * "balance" argument. onViewCreated sets up the tabs, title and back button, then requests the
 * member page. Three tab labels map to the member, liang and car pages, and any other label shows
 * nothing new. On a server error or a failure the callbacks do nothing, so the page already shown
 * stays in place.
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

import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.GetBalanceRequest;
import com.zendenix.luckylottery.data.response.GetBalanceResponse;
import com.zendenix.luckylottery.util.MoneyUtils;
import com.zendenix.main.R;
import com.zendenix.main.fragment.shop.ShopCarFragment;
import com.zendenix.main.fragment.shop.ShopLiangFragment;
import com.zendenix.main.fragment.shop.ShopMemberFragment;

import retrofit2.Response;

public class OnlineShopDialog extends DialogFragment implements TabLayout.OnTabSelectedListener {
    private String title;
    /**
     * The last formatted balance; null until the first successful query. Each page receives the
     * value current at the moment it is swapped in.
     */
    private String balance;
    private View rootView;
    private TabLayout tabLayout;
    private FrameLayout contentLayout;


    private void initTitle() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A "TITLE" argument overrides the default; when the key is absent, getString falls
            // back to personal_shop.
            this.title = arguments.getString("TITLE", this.getString(R.string.personal_shop));
        } else {
            this.title = this.getString(R.string.personal_shop);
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
            // Fixed 100 px height; frm_root must sit inside a LinearLayout.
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

        Bundle bundle = new Bundle();
        // Arguments must be set before the transaction adds the fragment. Setting them here
        // replaces any Bundle the caller put on the fragment.
        bundle.putString("balance", balance);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Only one page lives in the frame at a time; contentLayout comes from initTabs.
        ft.replace(contentLayout.getId(), fragment);
        ft.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initTabs() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tbl_title);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.frm_content);
        // Adding the listener does not fire it for the tab already selected, so onViewCreated
        // requests the first page itself.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.live_class_dialog);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Matching is by visible label; a tab whose text equals none of the three strings leaves
        // the current page unchanged.
        String title = tab.getText().toString();
        if (title.equals(getString(R.string.shop_tab_member))) {
            loadBalanceAndShow(new ShopMemberFragment());
        } else if (title.equals(getString(R.string.personal_liang))) {
            loadBalanceAndShow(new ShopLiangFragment());
        } else if (title.equals(getString(R.string.shop_mount))) {
            loadBalanceAndShow(new ShopCarFragment());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_online_shop, container);
        return rootView;
    }

    public void loadBalanceAndShow(Fragment fragment) {
        GetBalanceRequest request = new GetBalanceRequest();
        // Every call sends the same fixed method, flag and type. The flag is also handed to the
        // callback and to the service factory.
        request.setMethod("account_banks");
        GetBalanceRequest.Data data = request.data;
        data.flag = "balance";
        data.type = "1";
        ApiCallback<GetBalanceResponse> balanceCallback = new ApiCallback<GetBalanceResponse>(
                getContext(), request, request.data.flag, true, false, "余额刷新中...","") {
            @Override
            public void onServerError(Response<GetBalanceResponse> response, int code, String msg) {
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onSuccess(GetBalanceResponse response) {
                // Each call carries its own fragment. If two queries are in flight, the page whose
                // response arrives last is the one left on screen.
                balance = MoneyUtils.formatAmount(response.data.money);
                if (fragment != null) {
                    addFragment(fragment);
                }
            }
        };
        LotteryService service = ApiManager.getInstance().createService(
                LotteryService.class,
                true,
                request, request.data.flag, balanceCallback);
        // When createService returns null, no query is sent and no page is swapped in.
        if (service != null) {
            service.queryBalance(request)
                    .enqueue(balanceCallback);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initTabs();
        this.initTitle();
        this.initTitleView();
        this.initBackButton();
        // Even the opening page waits for a successful balance query before it appears.
        this.loadBalanceAndShow(new ShopMemberFragment());
    }
}
