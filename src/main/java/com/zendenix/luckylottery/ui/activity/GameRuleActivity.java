/*
 * Help center screen with a tab bar above a list of help topics. Each tab requests a topic list
 * from the help_index method with its flag (faq, comment or game) and records that flag in
 * currentType. Tapping a topic requests its detail with the same flag and opens WebViewActivity
 * with the content wrapped in HTML. The third tab is left out for the "cp500licai" skin.
 * onPreInflate and initData rely on initView having already created tabLayout and ruleAdapter.
 */
package com.zendenix.luckylottery.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.views.tabIndicator.TabEntry;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.api.ApiCallback;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.betcalc.DataCache;
import com.zendenix.luckylottery.data.request.GetHelpDetailRequest;
import com.zendenix.luckylottery.data.request.GetHelpRequest;
import com.zendenix.luckylottery.data.response.GetHelpDetailResponse;
import com.zendenix.luckylottery.data.response.GetHelpResponse;
import com.zendenix.luckylottery.util.DensityUtil;
import com.zendenix.luckylottery.util.ScreenUtils;

import java.util.ArrayList;

import retrofit2.Response;

public class GameRuleActivity extends BaseTitleActivity {
    private CommonTabLayout tabLayout;
    private BaseQuickAdapter<GetHelpResponse.HelpModel, BaseViewHolder> ruleAdapter;
    /**
     * Flag of the last list requested; topic taps reuse it. It changes when a request is sent, not
     * when its response arrives.
     */
    private String currentType = "faq";

    /**
     * Requests one topic by flag and id. On success it builds a minimal HTML page around the
     * content and passes it to WebViewActivity, with the topic name as the title.
     */
    private void loadDetail(String flag, String id) {
        GetHelpDetailRequest request = new GetHelpDetailRequest();
        request.setMethod("help_index");
        request.data.flag = flag;
        request.data.id = id;
        // Failures in both error callbacks are ignored, so a failed detail load leaves the screen
        // unchanged.
        ApiCallback<GetHelpDetailResponse> apiCallback = new ApiCallback<GetHelpDetailResponse>(this, request, request.data.flag) {
            @Override
            public void onSuccess(GetHelpDetailResponse response) {
                // The inline style stretches every image to the full width and height of its
                // container.
                String content = "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>" + response.data.content + "</body></html>";
                Intent intent = new Intent(GameRuleActivity.this, WebViewActivity.class);
                intent.putExtra("webview_html_content", content);
                intent.putExtra("webview_title_name", response.data.tagname);
                // While ApiCallback.inMaintenance is set, the detail is loaded but never
                // shown.
                if (!com.zendenix.common.http.ApiCallback.inMaintenance) {
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onServerError(Response<GetHelpDetailResponse> response, int errCode, String msg) {
            }
        };
        // When createService returns null, no request is sent and nothing further happens.
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, request, request.data.flag, apiCallback);
        if (service != null) {
            service.queryHelpDetail(request).enqueue(apiCallback);
        }

    }

    /**
     * Records the flag before sending, so a tap made while the list is loading already uses the
     * new flag.
     */
    private void loadHelp(String flag) {
        currentType = flag;
        GetHelpRequest request = new GetHelpRequest();
        request.setMethod("help_index");
        request.data.flag = flag;
        ApiCallback<GetHelpResponse> apiCallback = new ApiCallback<GetHelpResponse>(this, request, request.data.flag) {
            @Override
            public void onSuccess(GetHelpResponse response) {
                // The response may carry any of the three lists; the adapter's items are replaced
                // by the non-null ones.
                ruleAdapter.setNewData(new ArrayList<GetHelpResponse.HelpModel>());
                // When several lists arrive, they are appended in the order faq, comment, game.
                if (response.data.faq != null) {
                    ruleAdapter.addData(response.data.faq);
                }
                if (response.data.comment != null) {
                    ruleAdapter.addData(response.data.comment);
                }
                if (response.data.game != null) {
                    ruleAdapter.addData(response.data.game);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onServerError(Response<GetHelpResponse> response, int errCode, String msg) {
            }
        };
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, request, request.data.flag, apiCallback);
        if (service != null) {
            service.queryHelp(request).enqueue(apiCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_rule;
    }

    @Override
    protected void onPreInflate() {
        super.onPreInflate();
        // With isGame set, the third tab is selected and the game list is loaded; otherwise the
        // faq list is loaded.
        if (getIntent().getBooleanExtra("isGame", false)) {
            tabLayout.setCurrentTab(2);
            loadHelp("game");
        } else {
            loadHelp("faq");
        }
    }

    @Override
    protected void initData() {
        ruleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetHelpResponse.HelpModel helpModel = ruleAdapter.getItem(position);
                loadDetail(currentType, helpModel.id);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map to flags 0 faq, 1 comment and 2 game; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        loadHelp("faq");
                        break;
                    case 1:
                        loadHelp("comment");
                        break;
                    case 2:
                        loadHelp("game");
                        break;
                }
            }

            // Tapping the tab that is already selected does not reload its list.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView() {
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setTitleText(LocaleStrings.getLocalizedString(R.string.common_help_center));
        getTitleBar().setBackBtnVisible(true);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_rule);
        // The indicator is one third of the screen width, passed through px2dp; for example, a
        // 1080 px wide screen passes 360.
        float itemWidth = DensityUtil.px2dp(ScreenUtils.getScreenWidth(getBaseContext()) / 3, getBaseContext());
        tabLayout.setIndicatorWidth(itemWidth);
        ArrayList<CustomTabEntity> entries = new ArrayList<>();
        entries.add(new TabEntry(LocaleStrings.getLocalizedString(R.string.betting_problem), 0, 0));
        entries.add(new TabEntry(LocaleStrings.getLocalizedString(R.string.betting_feature), 0, 0));
        // getInitData supplies "default" when nothing is stored, so the comparison has a value in
        // that case.
        if (!DataCache.getInstance().getInitData().skins.equals("cp500licai")) {
            entries.add(new TabEntry(LocaleStrings.getLocalizedString(R.string.betting_rule), 0, 0));
        }
        tabLayout.setTabData(entries);

        RecyclerView rvRule = (RecyclerView) findViewById(R.id.rv_rule);
        rvRule.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter is assigned in the same statement that attaches it; each row shows only the
        // topic's tagname.
        rvRule.setAdapter(ruleAdapter = new BaseQuickAdapter<GetHelpResponse.HelpModel, BaseViewHolder>(R.layout.layout_game_rule_item) {
            @Override
            protected void convert(BaseViewHolder helper, GetHelpResponse.HelpModel item) {
                helper.setText(R.id.tv_game, item.tagname);
            }
        });
    }
}
