/*
 * Shows a table of level tiers for either anchors or audience members in a dialog that cannot be
 * cancelled. BaseDialogFragment calls configureWindow, which reads the "TITLE" and "type"
 * arguments, finds the table, styles the title and back button, then starts a network load. The
 * type picks both the endpoint and the row style: "anchor" calls getAnchorLevel, "audience" calls
 * getUserLevel, and any other or missing type loads nothing. A successful reply is parsed into
 * LevelBean items and handed to populateLevels, which puts a header row of column titles above one
 * VipLevelRow per level.
 */
package com.zendenix.main.cash.level;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.zendenix.common.dialog.BaseDialogFragment;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.LevelBean;
import com.zendenix.main.custom.VipLevelRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelDialog extends BaseDialogFragment {

    private TableLayout levelTable;
    private String title;
    private String type;
    private List<LevelBean> levels;

    @Override
    protected boolean canCancel() {
        // Returning false keeps the dialog from closing on back press or outside touch, leaving
        // the back button as the way out.
        return false;
    }

    @Override
    protected int getThemeResId() {
        return R.style.live_class_dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_level;
    }

    @Override
    protected void configureWindow(Window window) {
        // Arguments are read first because initTitle needs title and loadLevels needs type.
        readArguments();
        initTable();
        initTitle();
        initBackButton();
        loadLevels();
    }

    private void loadAnchorLevels() {
        ApiCalls.getAnchorLevel(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if(code == 0){
                    // Arrays.toString joins the info strings as "[a, b]", so info of two JSON
                    // objects becomes one JSON array text with two LevelBean entries.
                    List<LevelBean> levels =  JSON.parseArray(Arrays.toString(info), LevelBean.class);
                    populateLevels(levels);
                }else {
                    // A non-zero code shows the server's message and leaves the table empty.
                    ToastUtils2.show3(msg);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                // Network failures show a fixed error string rather than any server text.
                ToastUtils2.show2(R.string.home_network_error);
            }
        });
    }

    private void loadAudienceLevels() {
        ApiCalls.getUserLevel(new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                if(code == 0){
                    // Same parsing as the anchor list: the info elements are wrapped into one
                    // array text before parsing.
                    List<LevelBean> levels =  JSON.parseArray(Arrays.toString(info), LevelBean.class);
                    populateLevels(levels);
                }else {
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


    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments both title and type stay null, so the title is empty and loadLevels
        // returns at once.
        if (bundle != null) {
            title = bundle.getString("TITLE");
            type = bundle.getString("type");
        }
    }

    private void initTable() {
        levelTable = (TableLayout) findView(R.id.tb_level);
    }

    private void initBackButton() {
        ImageView btnBack = (ImageView) findView(R.id.btn_back);
        if (btnBack != null){
          // The 70×70 size and 15 margin are raw pixels, not dp, so their on-screen size varies
          // with density.
          RelativeLayout.LayoutParams params =   new RelativeLayout.LayoutParams(70,70);
          params.setMarginStart(15);
            btnBack.setLayoutParams(params);
            btnBack.setPadding(0,0,0,0);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    private void loadLevels() {
        // Null or empty type stops here, so no request is made and populateLevels is never
        // reached.
        if (TextUtils.isEmpty(type)) return;
        switch (type) {
            case "anchor":
                loadAnchorLevels();
                break;
            case "audience":
                loadAudienceLevels();
                break;
        }

    }

    private void initTitle() {
        FrameLayout frmRoot = (FrameLayout) findView(R.id.frm_root);
        if (frmRoot != null){
            frmRoot.setPadding(0,0,0,0);
            // The header frame is set to 100 raw pixels high, with width filling its parent.
            frmRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,100));
        }
        TextView titleView = (TextView) findView(R.id.titleView);
        if (titleView != null){
            titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setText(title);
        }
    }

    private void populateLevels(List<LevelBean> levelBeans) {
        // A list that comes after the dialog was dismissed has no context to build its rows with.
        if (!isAdded()) return;
        // The list is rebuilt on each call with the header bean at index 0 and the server levels
        // after it.
        levels = new ArrayList<>();
        // first row holds the column titles
        LevelBean levelBean = new LevelBean();
        // populateLevels is only reached from the anchor or audience loaders, so one of these
        // cases always fills the header bean.
        switch (type) {
            case "anchor":
                levelBean.levelid = getString(R.string.live_anchor_level);
                levelBean.levelname = getString(R.string.level_exp2);
                levelBean.level_up = LocaleStrings.getLocalizedString(R.string.level_lv_icon);
                break;
            case "audience":
                levelBean.levelid = getString(R.string.level_audience_level);
                levelBean.levelname = getString(R.string.level_exp2);
                levelBean.level_up = LocaleStrings.getLocalizedString(R.string.level_lv_icon);
                break;
        }
        levels.add(levelBean);
        levels.addAll(levelBeans);
        // Index 0 is the header row, drawn with row kind 0; every later index is a data row with
        // kind 1. The last constructor argument is 1 for anchor and 2 for audience.
        for (int i = 0; i < levels.size(); i++) {
            if (i == 0) {
                switch (type) {
                    case "anchor":
                        levelTable.addView(new VipLevelRow(getContext(), levels.get(i), 0,1));
                        break;
                    case "audience":
                        levelTable.addView(new VipLevelRow(getContext(), levels.get(i), 0,2));
                        break;
                }

            } else {
                switch (type) {
                    case "anchor":
                        levelTable.addView(new VipLevelRow(getContext(), levels.get(i), 1,1));
                        break;
                    case "audience":
                        levelTable.addView(new VipLevelRow(getContext(), levels.get(i), 1,2));
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Nothing besides the base teardown happens when the view is destroyed.
        super.onDestroyView();

    }
}
