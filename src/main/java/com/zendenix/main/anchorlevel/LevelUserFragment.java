/*
 * Shows the user's VIP level screen: a progress header, a VIP requirements table and a rebate
 * table for each vendor, chosen by tabs. onCreateView binds the views and calls loadVipLevel,
 * whose response reaches the handler as message 1. That message stores the vendor list, builds the
 * VIP table and header, and adds one tab per vendor. Selecting a tab calls loadVendorLevel for
 * that vendor, whose response comes back as message 0 and redraws the vendor table. Both responses
 * pass through the handler, which ignores them once the fragment is no longer added.
 */
package com.zendenix.main.anchorlevel;

import com.zendenix.common.utils.ToastUtils2;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.DebugLog;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.data.request.VipRequest;
import com.zendenix.luckylottery.data.response.VipInfoResponse;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.custom.LevelTitleRow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class LevelUserFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private View rootView;
    private LevelUserHandler handler;

    private ImageView avatarView;
    private TextView levelText;
    private TextView needText;
    private ProgressBar expProgress;

    private TextView markText;
    private TextView titleCashText;
    private TableLayout vipTable;
    private TableLayout vendorTable;
    private TabLayout vendorTabs;
    /**
     * Filled from the first response; tab positions index into this list, so it must be set before
     * any tab is added.
     */
    private List<VipInfoResponse.AProxyVendorsBean> vendors;

    public static LevelUserFragment newInstance() {
        return new LevelUserFragment();
    }


    private void bindViews() {
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        needText = (TextView) rootView.findViewById(R.id.txt_need);
        levelText = (TextView) rootView.findViewById(R.id.txt_level);
        markText = (TextView) rootView.findViewById(R.id.txt_mark);
        titleCashText = (TextView) rootView.findViewById(R.id.txt_title_cash);
        vipTable = (TableLayout) rootView.findViewById(R.id.tb_vip);
        vendorTable = (TableLayout) rootView.findViewById(R.id.tb_vendor);
        vendorTabs = (TabLayout) rootView.findViewById(R.id.tbl_vendor);
        expProgress = (ProgressBar) rootView.findViewById(R.id.pb_exp);

        vendorTabs.addOnTabSelectedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_level_user, container, false);

        // Must exist before loadVipLevel runs, since both request callbacks post to it.
        handler = new LevelUserHandler(this);

        bindViews();

        loadVipLevel();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending work under the "users_viplevel" key, which is also the method name both
        // loaders set on their requests.
        ApiCalls.cancelRequest("users_viplevel");
    }

    @Override
    public void onDetach() {
        // Drops queued vendor (0) and VIP (1) results, so none is handled after detach.
        handler.removeMessages(0);
        handler.removeMessages(1);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadVipLevel() {

        VipRequest req = new VipRequest();
        // No vendor code or type is set here, so this asks for the overall VIP data; the reply is
        // posted as message 1.
        req.setMethod("users_viplevel");

        ApiCalls.sendVipRequest(req, new ApiCallback<VipInfoResponse>(getContext(), req, null) {
            @Override
            public void onSuccess(VipInfoResponse response) {
                handler.sendMessage(handler.obtainMessage(1, response));
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors and server errors both show the same generic network toast.
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(Response<VipInfoResponse> response, int errorCode, String msg) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        });
    }

    private void loadVendorLevel(String vendorCode, String type) {

        VipRequest req = new VipRequest();
        req.setMethod("users_viplevel");
        // The vendor code and type select which vendor's rebate table the server returns; the
        // reply is posted as message 0.
        req.data.setVendorcode(vendorCode);
        req.data.setType(type);

        ApiCalls.sendVipRequestCompat(req, new ApiCallback<VipInfoResponse>(getContext(), req, null) {
            @Override
            public void onSuccess(VipInfoResponse response) {
                handler.sendMessage(handler.obtainMessage(0, response));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(Response<VipInfoResponse> response, int errorCode, String msg) {
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }
        });
    }

    private void showUserInfo(VipInfoResponse.AWithdrawBean data) {
        try {
            ImageLoader2.loadWithFallbackUrl(getContext(), UserManager.getInstance().getUser().getAvatarThumb(), UserManager.getInstance().getUser().getAvatar(), this.avatarView);
            levelText.setText(LocaleStrings.getLocalizedString(R.string.level_format_level, data.getVip_level()));
            // The VIP level goes into the level label and the real payment amount into the
            // still-need text.
            needText.setText(LocaleStrings.getLocalizedString(R.string.level_still_need, String.valueOf(data.getIRealpayment()) ));

            // The percent value is cast to int before it is used as progress, so a fractional 42.9
            // would show as 42.
            this.expProgress.setProgress( (int) data.getIRealpaymentPercent());
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Builds the VIP requirements table: one header row of the enabled columns, then one row per
     * VIP level.
     */
    private void showVipTable(VipInfoResponse body) {
        try {

            List<VipInfoResponse.AVipListBean> datas = body.data.getAVipList();

            VipInfoResponse.AWithdrawBean header = body.data.getAWithdraw();

            List<String> titles = new ArrayList<>();
            // column title -> field key of each VIP row
            Map<String, String> keys = new LinkedHashMap<>();

            keys.put(LocaleStrings.getLocalizedString(R.string.common_level), "level");
            titles.add(LocaleStrings.getLocalizedString(R.string.common_level));

            // Level is always the first column, and each has_* flag adds one optional column. With
            // only has_vipname and has_bets set, the columns are level, title and valid bet.
            if (header.isHas_vipname()) {
                titles.add(LocaleStrings.getLocalizedString(R.string.common_Title));
                keys.put(LocaleStrings.getLocalizedString(R.string.common_Title), "level_name");
            }

            if (header.isHas_recharge()) {
                titles.add(LocaleStrings.getLocalizedString(R.string.lottery_betting_recharge));
                keys.put(LocaleStrings.getLocalizedString(R.string.lottery_betting_recharge), "recharge");
            }

            if (header.isHas_bets()) {
                titles.add(LocaleStrings.getLocalizedString(R.string.common_vaild_bet));
                keys.put(LocaleStrings.getLocalizedString(R.string.common_vaild_bet), "bets");
            }

            if (header.isHas_max_recharge()) {
                titles.add(LocaleStrings.getLocalizedString(R.string.level_charge_at_one));
                keys.put(LocaleStrings.getLocalizedString(R.string.level_charge_at_one), "max_recharge");
            }

            // The header row is built with style argument 0 and each data row with 1.
            LevelTitleRow title = new LevelTitleRow(getActivity(), titles, 0, titles.size());
            title.setMinimumHeight(DensityUtils.dpToPx(40));
            vipTable.addView(title);

            // The server's mark text is rendered as HTML.
            markText.setText(Html.fromHtml(header.getMark()));

            for (VipInfoResponse.AVipListBean vip : datas
                    ) {
                List<String> row = new ArrayList<>();
                // keys.values() yields the field keys in insertion order, the same order as
                // titles, so each cell lines up under its header.
                for (String key : keys.values()) {
                    switch (key) {
                        case "level":
                            row.add(vip.getLevel());
                            break;
                        case "level_name":
                            row.add(vip.getLevel_name());
                            break;
                        case "recharge":
                            row.add(vip.getRecharge());
                            break;
                        case "bets":
                            row.add(vip.getBets());
                            break;
                        case "max_recharge":
                            row.add(vip.getMax_recharge());
                            break;
                    }
                }

                vipTable.addView(new LevelTitleRow(getActivity(), row, 1, row.size()));
            }
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    private void showVendorHeader(VipInfoResponse body) {
        try {
            // The values of aHeader serve both as column labels here and as the keys looked up in
            // each rake row.
            LinkedHashMap<String, String> datas = body.data.getaHeader();


            List<String> row = new ArrayList<>();
            row.add(LocaleStrings.getLocalizedString(R.string.common_level));

            for (String headerValue : datas.values()
                    ) {
                // Each header value becomes a threshold label, so "100" shows as "≥100".
                row.add("≥" + headerValue);
            }

            row.add(getString(R.string.common_fanshui_limit));

            // Clears the previous vendor's table before adding the new header, so switching tabs
            // replaces the table instead of appending to it.
            vendorTable.removeAllViews();
            LevelTitleRow rowView = new LevelTitleRow(getActivity(), row, 0, row.size());
            rowView.setMinimumHeight(DensityUtils.dpToPx(40));
            vendorTable.addView(rowView);

        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }

    }

    private void showVendorRows(VipInfoResponse body) {
        try {
            LinkedHashMap<String, String> keys = body.data.getaHeader();

            List<? extends Map<String, String>> rows = body.data.getaRakeList();

            for (Map<String, String> rake : rows
                    ) {

                List<String> row = new ArrayList<>();
                // Cells are the level, then one value per header entry looked up by that header
                // value, then maxscale, matching the header's layout of level, thresholds and
                // limit. For header values "100" and "500" the row reads the keys "level", "100",
                // "500" and "maxscale", and rake.get returns null for any missing key.
                row.add(rake.get("level"));
                for (String key : keys.values()
                        ) {
                    row.add(rake.get(key));
                }
                row.add(rake.get("maxscale"));

                vendorTable.addView(new LevelTitleRow(getActivity(), row, 1, row.size()));
            }
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The tab position indexes vendors directly, because refreshVendorTabs adds the tabs in
        // list order.
        VipInfoResponse.AProxyVendorsBean bean = vendors.get(tab.getPosition());

        loadVendorLevel(bean.getVendor_code(), bean.getType());
    }

    private void refreshVendorTabs(){
        try {
            // With no vendors, the title, tabs and table of the rebate section are all hidden; a
            // null list throws, and the exception is only logged.
            titleCashText.setVisibility(vendors.size() == 0 ? View.GONE : View.VISIBLE);
            vendorTabs.setVisibility(vendors.size() == 0 ? View.GONE : View.VISIBLE);
            vendorTable.setVisibility(vendors.size() == 0 ? View.GONE: View.VISIBLE);

            for (int y = 0; y < vendors.size(); y++) {

                VipInfoResponse.AProxyVendorsBean vendor = vendors.get(y);

                TabLayout.Tab  tab = vendorTabs.newTab();
                tab.setText(vendor.getType_name());

                // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected
                // and loads the first vendor's table.
                vendorTabs.addTab(tab);


            }
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }

    }

    /**
     * Dispatches results by message code: 0 for a vendor table, 1 for the full VIP response.
     */
    private static class LevelUserHandler extends Handler {

        private final WeakReference<LevelUserFragment> ref;

        public LevelUserHandler(LevelUserFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LevelUserFragment fragment = ref.get();
            // Stops when the fragment has been collected or is no longer added, so no view is
            // touched after teardown.
            if (fragment == null || !fragment.isAdded()) return;

            switch (msg.what) {
                case 0:
                    VipInfoResponse vendorBody = (VipInfoResponse) msg.obj;

                    // The header must come first, because it clears the table; the rows are then
                    // appended below it.
                    fragment.showVendorHeader(vendorBody);
                    fragment.showVendorRows(vendorBody);


                    break;
                case 1:
                    VipInfoResponse body = (VipInfoResponse) msg.obj;

                    // Stored before refreshVendorTabs runs, since the tab selected on insertion
                    // reads this list in onTabSelected.
                    fragment.vendors = body.data.getAProxyVendors();

                    fragment.showVipTable(body);

                    fragment.showUserInfo(body.data.getAWithdraw());

                    fragment.refreshVendorTabs();

                    break;
            }
        }
    }
}
