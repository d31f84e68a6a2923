/*
 * Binds one lottery draw per row: the issue number, the drawn numbers in an OpenPrizeIssueView,
 * optional lhc_sx_wei data and up to three extra text columns. Callers set historyType and
 * happyAnimalEnabled before rows bind. convert reads both on every row to configure the view,
 * choose the extra-column layout and set the row height. Rows with a non-empty ex_data go to
 * bindSpecialStyle when historyType is "8" and to bindDefaultStyle otherwise, and rows without it
 * hide the columns.
 */
package com.zendenix.live.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.live.R;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.util.DensityUtil;
import com.zendenix.luckylottery.view.OpenPrizeIssueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖历史适配器
 */
public class LotteryHistoryAdapter extends BaseQuickAdapter<GetLotteryHistoryResponse.BonusCode, BaseViewHolder> {
    /**
     * Scratch list reused by every convert call. It is cleared and refilled from item.wei as
     * strings before being passed to setData.
     */
    private ArrayList<String> numbers = new ArrayList<>();

    /**
     * Compared with "8", "3" and "6" in convert. It must not be null, because equals is called on
     * it.
     */
    public String historyType = "";
    /**
     * Only the value "1" turns on the happy-animal size and style in convert.
     */
    public String happyAnimalEnabled = "";

    OpenPrizeIssueView.HappyAnimalStyle happyAnimalStyle = OpenPrizeIssueView.HappyAnimalStyle.NUM;


    public LotteryHistoryAdapter() {
        super(R.layout.layout_lottery_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode item) {
        helper.setText(R.id.tv_history_issue, item.issue);
        OpenPrizeIssueView openPrizeIssueView = (OpenPrizeIssueView) helper.getView(R.id.open_prize_issue_view);
        LinearLayout llRoot = (LinearLayout) helper.getView(R.id.root_layout);


        openPrizeIssueView.setLotteryConfig(historyType, happyAnimalEnabled);

        numbers.clear();
        for (int i = 0; i < item.wei.size(); i++) {
            numbers.add("" + item.wei.get(i));
        }

        openPrizeIssueView.setSize(DensityUtil.dp2px(20, mContext));
        openPrizeIssueView.setData(numbers);


        // Rows at even and odd layout positions get two alternating background colours.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#282325"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#221D1F"));
        }

        List<String> shengxiao = item.lhc_sx_wei;
        // The view receives lhc_sx_wei, together with the NORMAL size, only when that list is
        // non-empty.
        if (shengxiao != null && !shengxiao.isEmpty()) {
            openPrizeIssueView.setShengXiaoData(item.lhc_sx_wei);
            openPrizeIssueView.setLiuHeCaiSize(OpenPrizeIssueView.Size.NORMAL);
        }

        if ("1".equals(happyAnimalEnabled)) {
            openPrizeIssueView.setHappyAnimalSize(OpenPrizeIssueView.Size.NORMAL);
            openPrizeIssueView.setHappyAnimalStyle(happyAnimalStyle);
        }
        List<String> exData = item.ex_data;
        if (exData != null && !exData.isEmpty()) {
            if (historyType.equals("8")) {
                bindSpecialStyle(helper, item, openPrizeIssueView);
            } else {
                bindDefaultStyle(helper, item, openPrizeIssueView);
            }
        } else {
            hideExtraRows(helper, openPrizeIssueView);
        }

        // The height is 50dp for type "3", 40dp for "6" and 34dp for any other type, converted to
        // pixels by DensityUtil.
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        if (historyType.equals("3")) {
            layoutParams.height = DensityUtil.dp2px(50, mContext);

        } else if (historyType.equals("6")) {
            layoutParams.height = DensityUtil.dp2px(40, mContext);

        } else {
            layoutParams.height = DensityUtil.dp2px(34, mContext);

        }

    }

    /**
     * BaseViewHolder.setGone with true makes the three columns visible. ex_data must hold at least
     * three entries, which map in order to tv_hezhi, tv_daxiao and tv_danshuang. The tv_daxiao
     * text turns red when it matches the localized common_big string ignoring case, and blue
     * otherwise. tv_danshuang turns red when it matches common_shuang, and blue otherwise.
     */
    private void bindDefaultStyle(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode data, OpenPrizeIssueView openPrizeIssueView) {
        helper.setGone(R.id.ll_hezhi, true);
        helper.setGone(R.id.ll_daxiao, true);
        helper.setGone(R.id.ll_danshuang, true);

        helper.setText(R.id.tv_hezhi, data.ex_data.get(0));
        helper.setText(R.id.tv_daxiao, data.ex_data.get(1));
        helper.setText(R.id.tv_danshuang, data.ex_data.get(2));

        if (LocaleStrings.getLocalizedString(R.string.common_big).equalsIgnoreCase(data.ex_data.get(1))) {
            helper.setTextColor(R.id.tv_daxiao, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_daxiao, Color.BLUE);
        }

        if (LocaleStrings.getLocalizedString(R.string.common_shuang).equalsIgnoreCase(data.ex_data.get(2))) {
            helper.setTextColor(R.id.tv_danshuang, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_danshuang, Color.BLUE);
        }

        openPrizeIssueView.setGravity(Gravity.CENTER);
    }

    /**
     * Uses the same three columns as the default style but in a shifted order: ex_data index 0
     * goes to tv_hezhi, 1 to tv_daxiao and 2 to tv_danshuang. So for ex_data [a, b, c], a is
     * coloured against common_big, b against common_shuang and c against common_jida.
     */
    private void bindSpecialStyle(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode data, OpenPrizeIssueView openPrizeIssueView) {
        helper.setGone(R.id.ll_hezhi, true);
        helper.setGone(R.id.ll_daxiao, true);
        helper.setGone(R.id.ll_danshuang, true);


        TextView viewById = (TextView) helper.getView(R.id.tv_danshuang);


        String hezhi = data.ex_data.get(2);
        String daxiao = data.ex_data.get(0);
        String danshuang = data.ex_data.get(1);

        helper.setText(R.id.tv_hezhi, daxiao);
        helper.setText(R.id.tv_daxiao, danshuang);
        viewById.setText(hezhi);
        // A "--" value gets no background and keeps whatever text colour the recycled view already
        // had. Any other value gets the bordered drawable and red or blue text.
        if (hezhi.equals("--")) {
            viewById.setBackground(null);
        } else {
            viewById.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_round_rect_line_dddddd));
            if (hezhi.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_jida))) {
                viewById.setTextColor(Color.RED);
            } else {
                viewById.setTextColor(Color.BLUE);
            }
        }

        if (daxiao.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_big))) {
            helper.setTextColor(R.id.tv_hezhi, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_hezhi, Color.BLUE);
        }

        if (danshuang.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_shuang))) {
            helper.setTextColor(R.id.tv_daxiao, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_daxiao, Color.BLUE);
        }


        openPrizeIssueView.setGravity(Gravity.CENTER);

    }

    /**
     * setGone with false removes the three columns from the layout.
     */
    private void hideExtraRows(BaseViewHolder helper, OpenPrizeIssueView openPrizeIssueView) {
        helper.setGone(R.id.ll_hezhi, false);
        helper.setGone(R.id.ll_daxiao, false);
        helper.setGone(R.id.ll_danshuang, false);
        openPrizeIssueView.setGravity(Gravity.CENTER);

    }
}
