/*
 * Shows a dialog that cannot be cancelled and pages through cash withdrawal records from the
 * server. configureWindow runs the setup in a fixed order: it reads the title, restyles the header
 * and shows the title in it, wires the back button to dismiss, then configures the list and starts
 * the first load. The list's data helper builds one adapter on first use and fetches each page
 * through ApiCalls.getCashList. It parses the "data" field of the first response string into
 * record beans.
 */
package com.zendenix.main.cash;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.main.R;
import com.zendenix.main.adapter.CashRecordAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.RecordCashBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the cash withdrawal records, with a header, title, back button
 * and list area.
 */
public class CashRecordDialog extends BaseDialogFragment {

    private String title;
    private CommonRefreshView refreshView;
    private CashRecordAdapter adapter;

    /**
     * The fallback string is used only when no argument Bundle exists at all; a Bundle without a
     * "TITLE" key makes getString return null, so the title is null.
     */
    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            title = arg.getString("TITLE");
        } else {
            title = getString(R.string.captitaldetail_withdraw_record);
        }
    }

    private void setupBackButton() {
        ImageView back = (ImageView) findView(R.id.btn_back);
        if (back != null) {
            // RelativeLayout.LayoutParams takes raw pixels, so the 70 by 70 size and the 15 margin
            // do not scale with screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70, 70);
            params.setMarginStart(15);
            back.setLayoutParams(params);
            back.setPadding(0, 0, 0, 0);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CashRecordDialog.this.dismiss();
                }
            });
        }
    }

    private void setupList() {
        refreshView = (CommonRefreshView) findView(R.id.rcv_cash);
        // A grid with one column lays items out as a plain vertical list.
        refreshView.setLayoutManager(new GridLayoutManager(getContext(), 1,
                GridLayoutManager.VERTICAL, false));
        refreshView.setEmptyLayoutId(R.layout.view_no_data_default);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<RecordCashBean>() {
            @Override
            public BaseAdapter2<RecordCashBean> getAdapter() {
                // One adapter is created on the first request and reused on every later refresh.
                if (adapter == null) {
                    adapter = new CashRecordAdapter(CashRecordDialog.this.getContext());
                }
                return adapter;
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onDataLoaded(List<RecordCashBean> list, int count) {

            }

            @Override
            public List<RecordCashBean> parseData(String[] response) {
                // An empty response yields an empty list instead of being parsed, so response[0]
                // is only read when it exists.
                if (response.length == 0) {
                    return new ArrayList<>();
                } else {
                    // Only the first response string is used; its "data" field must hold a JSON
                    // array of records, e.g. {"data":[{...},{...}]} gives two beans.
                    String str = JSON.parseObject(response[0]).getString("data");
                    return JSON.parseArray(str, RecordCashBean.class);
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void loadPage(int page, ApiCallback callback) {
                ApiCalls.getCashList(page, callback);
            }

            @Override
            public void onPageLoaded(List<RecordCashBean> list, int page) {

            }
        });
        // Starts the first load as soon as the list is configured.
        refreshView.refresh();
    }

    private void setupHeader() {
        FrameLayout frameLayout = (FrameLayout) findView(R.id.frm_root);
        if (frameLayout != null) {
            frameLayout.setPadding(0, 0, 0, 0);
            // The header frame is fixed at 100 pixels high and full width, replacing its layout
            // params and padding.
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 100));
        }

        TextView titleView = (TextView) findView(R.id.titleView);
        if (titleView != null) {
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(title);
        }
    }

    @Override
    protected void configureWindow(Window window) {
        // readArguments must run before setupHeader, because the header shows the title it sets.
        readArguments();
        setupHeader();
        setupBackButton();
        setupList();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_cash_list;
    }

    @Override
    protected int getThemeResId() {
        return R.style.live_class_dialog;
    }

    @Override
    protected boolean canCancel() {
        // Returns false, so the back button's dismiss() is the only exit this class wires up
        // itself.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
