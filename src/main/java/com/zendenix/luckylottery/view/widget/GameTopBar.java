/*
 * Builds the top bar of a lottery game screen: the latest draw result, the current and next issue
 * numbers, a countdown, and a drop-down popup of past draws. Each text and countdown view exists
 * twice, a normal one and a quick-three one, and setKuaiSanStyle chooses which of each pair is
 * visible while setters keep both filled. setLotteryConfig stores the lottery type, play type and
 * number lists, and the happy-animal toggle and the history rows read them again later. The
 * history popup and its adapter are built on the first showHistory call, and that call's lottery
 * type fixes the list height. The hosting Context must implement HistoryRefreshListener.
 */
package com.zendenix.luckylottery.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.luckylottery.R;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.util.DensityUtil;
import com.zendenix.luckylottery.util.ScreenUtils;
import com.zendenix.luckylottery.view.BettingAllView;
import com.zendenix.luckylottery.view.OpenPrizeIssueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏顶部组件，包含开奖视图、期号、倒计时（含快三样式）等。
 */

public class GameTopBar extends ConstraintLayout {
    /**
     * Optional; stays null until setOnHappyAnimalStatusChangeListener is called, and every use
     * checks it for null.
     */
    private HappyAnimalStatusListener happyAnimalListener;

    /**
     * Both start empty, so the string comparisons in showHistory work before setLotteryConfig and
     * fall through to their default branches.
     */
    public String lotteryType = "";
    public String playType = "";
    private boolean isKuaiSan = false;
    private boolean isHappyAnimal = false;
    /**
     * Current display mode for play type "1". The toggle button changes it, and each history row
     * reads it when it is bound.
     */
    OpenPrizeIssueView.HappyAnimalStyle happyAnimalStyle = OpenPrizeIssueView.HappyAnimalStyle.NUM;

    private final CountdownView countdownView;
    private final CountdownView countdownViewKuaiSan;
    private LinearLayout issueNowLayout;
    private TextView nextIssueText, issueNowLeft, issueNowRight;

    public TextView issueText;
    public TextView issueTextKuaiSan;
    private TextView issueEndText;
    /**
     * When true, setIssueNo shows the raw issue number, and the history header's middle column
     * gets the localized "order" title.
     */
    public boolean plainIssue = false; // 直接显示一行的期号（取代“第xxxxx期“）

    private View divideLine, bottomLine;
    private TextView happyAnimalButton;
    public BettingAllView bettingView;

    public PopupWindow historyPopup;

    /**
     * Last lists passed to setLotteryConfig, kept so the happy-animal toggle can redraw the result
     * view with the same numbers.
     */
    public List<String> numberListFirst = new ArrayList<>();
    public List<String> numberListSecond = new ArrayList<>();

    /**
     * When true, the right column of the history header is retitled "盈利号码" for lottery types 1, 5,
     * 9 and 8.
     */
    public boolean showProfitNumber;
    public GameTopBar(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast makes the hosting Context implement HistoryRefreshListener; any other Context
        // throws ClassCastException here.
        historyRefreshListener = (HistoryRefreshListener) context;
        LayoutInflater.from(context).inflate(R.layout.layout_game_top_bar, this, true);
        issueText = findViewById(R.id.tv_issue);
        issueTextKuaiSan = findViewById(R.id.tv_issue_kuaisan);
        RelativeLayout issueLayout = findViewById(R.id.cl_issue);
        issueNowLayout = findViewById(R.id.ll_issue_now);
        issueNowLeft = findViewById(R.id.tv_issue_now_left);
        issueNowRight = findViewById(R.id.tv_issue_now_right);
        issueEndText = findViewById(R.id.tv_issue_end);
        nextIssueText = findViewById(R.id.tv_next_issue_no);
        bettingView  = findViewById(R.id.open_prize_view);
        bettingView.setCqsscShowShengxiao(true);
        bettingView.setShowSpecialCqssc(true);
        bettingView.setShowAnimation(true);
        bettingView.setNormalViewSize(DensityUtil.dp2px(22f));
        bettingView.setKuailecaiTextViewSize(DensityUtil.dp2px(18f));
        // The PK10 balls get the same pixel size as the normal balls (22dp) but a larger text
        // size.
        bettingView.setPk10ViewSize(bettingView.getNormalViewSize());
        bettingView.setNormalViewTextSizeSp(14f);
        bettingView.setPk10ViewTextSizeSp(16f);
        bettingView.setPk10Corner(6f);
        countdownView = findViewById(R.id.countdown_view);
        countdownViewKuaiSan = findViewById(R.id.countdown_view_kuaisan);
        divideLine = findViewById(R.id.divide_line);
        bottomLine = findViewById(R.id.bottom_line);
        happyAnimalButton = findViewById(R.id.tv_happy_animal);
        happyAnimalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between showing zodiac animals first and showing numbers first. The button
                // text names the mode a click will switch to, not the current one.
                if (bettingView.getCqsscShengXiaoFirst()) {
                    bettingView.setCqsscShengXiaoFirst(false);
                    happyAnimalStyle = OpenPrizeIssueView.HappyAnimalStyle.NUM;
                    happyAnimalButton.setText("看生肖");
                } else {
                    bettingView.setCqsscShengXiaoFirst(true);
                    happyAnimalStyle = OpenPrizeIssueView.HappyAnimalStyle.ANIMAL;
                    happyAnimalButton.setText("看数字");
                }
                // Redraws the result view without animation before the optional full reload below.
                setBettingOptions(false, null, null);
                // The stored config is only re-applied when the result view is not showing
                // question-mark placeholders, so a pending draw is not replaced by old numbers.
                if (!bettingView.getQuestionMark()) {
                    setLotteryConfig(lotteryType, playType, numberListFirst, numberListSecond);
                }

                if (happyAnimalListener != null) {
                    happyAnimalListener.onStyleChanged(happyAnimalStyle);
                }

                // The adapter exists only after showHistory has run once. Rebinding makes rows of
                // play type "1" pick up the new happyAnimalStyle.
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
        initPeriodText();
    }

    private void initPeriodText() {
        // Splits the period template around its %s so the current-issue layout can place the issue
        // number between the two halves; for "第%s期" the left is "第" and the right is "期". The
        // template needs text after %s, because split drops a trailing empty part and split[1]
        // would then fail.
        String[] split = getContext().getString(R.string.lottery_betting_period).split("\\%s");
        issueNowLeft.setText(split[0]);
        issueNowRight.setText(split[1]);
    }

    // 显示和值/大小/单双行信息
    private void bindSumBigSmallOddEven(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode item, OpenPrizeIssueView openPrizeIssueView) {
        // Expects ex_data to hold at least three entries: index 0 sum, index 1 big/small, index 2
        // odd/even.
        helper.setVisible(R.id.ll_hezhi, true);
        helper.setVisible(R.id.ll_daxiao, true);
        helper.setVisible(R.id.ll_danshuang, true);
        helper.setText(R.id.tv_hezhi, item.ex_data.get(0));
        helper.setText(R.id.tv_daxiao, item.ex_data.get(1));
        helper.setText(R.id.tv_danshuang, item.ex_data.get(2));
        // 和值大小单双颜色区别：大和双用红色，其余用蓝色
        if (LocaleStrings.getLocalizedString(R.string.common_big).equalsIgnoreCase(item.ex_data.get(1))) {
            helper.setTextColor(R.id.tv_daxiao, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_daxiao, Color.BLUE);
        }
        if (LocaleStrings.getLocalizedString(R.string.common_shuang).equalsIgnoreCase(item.ex_data.get(2))) {
            helper.setTextColor(R.id.tv_danshuang, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_danshuang, Color.BLUE);
        }
        openPrizeIssueView.setGravity(Gravity.CENTER);

    }

    // 显示和值/大小/单双行信息
    private void bindSumBigSmallWithTextColor(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode item, OpenPrizeIssueView openPrizeIssueView) {
        // Used only for lottery type "8"; reads the same three ex_data indexes as
        // bindSumBigSmallOddEven.
        helper.setVisible(R.id.ll_hezhi, true);
        helper.setVisible(R.id.ll_daxiao, true);
        helper.setVisible(R.id.ll_danshuang, true);
        TextView tvDanShuang = helper.getView(R.id.tv_danshuang);
        String tvDanShuangText = item.ex_data.get(2);
        String tvHeZhiText = item.ex_data.get(0);
        String tvDaXiaoText = item.ex_data.get(1);
        helper.setText(R.id.tv_hezhi, tvHeZhiText);
        helper.setText(R.id.tv_daxiao, tvDaXiaoText);

        tvDanShuang.setText(tvDanShuangText);
        // "--" marks a missing odd/even value. It gets no rounded border, and it keeps whatever
        // text colour the reused row view last had.
        if (tvDanShuangText.equals("--")) {
            tvDanShuang.setBackground(null);
        } else {
            tvDanShuang.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_round_rect_line_dddddd));
            if (tvDanShuangText.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_jida))) {
                tvDanShuang.setTextColor(Color.RED);
            } else {
                tvDanShuang.setTextColor(Color.BLUE);
            }
        }
        // 和值为大、大小为双时用红色，其余用蓝色
        if (tvHeZhiText.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_big))) {
            helper.setTextColor(R.id.tv_hezhi, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_hezhi, Color.BLUE);
        }
        if (tvDaXiaoText.equalsIgnoreCase(LocaleStrings.getLocalizedString(R.string.common_shuang))) {
            helper.setTextColor(R.id.tv_daxiao, Color.RED);
        } else {
            helper.setTextColor(R.id.tv_daxiao, Color.BLUE);
        }
        openPrizeIssueView.setGravity(Gravity.CENTER);

    }
    // 隐藏：和值/大小/单双行
    private void hideBonusRows(BaseViewHolder helper, OpenPrizeIssueView openPrizeIssueView) {
        // setVisible from the adapter library keeps each row's space, so rows without extra data
        // keep their layout.
        helper.setVisible(R.id.ll_hezhi, false);
        helper.setVisible(R.id.ll_daxiao, false);
        helper.setVisible(R.id.ll_danshuang, false);
        openPrizeIssueView.setGravity(Gravity.CENTER);
    }
    /**
     * Returns the countdown that is visible in the current style. Both are started in
     * setRemainTime, so either holds the same remaining time.
     */
    public CountdownView getCountdownView() {
        return isKuaiSan ? countdownViewKuaiSan : countdownView;
    }
    public long getRemainTime() {
        return isKuaiSan ? countdownViewKuaiSan.getRemainTime() : countdownView.getRemainTime();
    }

    private HistoryRefreshListener historyRefreshListener;
    private RecyclerView historyList;
    private SwipeRefreshLayout historyRefreshLayout;
    private BaseQuickAdapter<GetLotteryHistoryResponse.BonusCode, BaseViewHolder> historyAdapter;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     *  生肖乐样式：期号和开奖视图改为靠左排列。
     */
    public void setHappyAnimalStyle(boolean happyAnimal) {
        // Only true changes the layout. Passing false stores the flag but does not restore the
        // centred positions.
        isHappyAnimal = happyAnimal;
        if (isHappyAnimal) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) issueText.getLayoutParams();
            // A second argument of 0 removes the CENTER_HORIZONTAL rule, so the left alignment and
            // the 15dp left margin below take effect.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_LEFT);
            params.leftMargin = DensityUtil.dp2px(15f);
            issueText.setLayoutParams(params);
            // copy for kuaisan
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) issueTextKuaiSan.getLayoutParams();
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params2.addRule(RelativeLayout.ALIGN_LEFT);
            params2.leftMargin = DensityUtil.dp2px(15f);
            issueTextKuaiSan.setLayoutParams(params2);
            // copy for open prize view
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) bettingView.getLayoutParams();
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params3.addRule(RelativeLayout.ALIGN_LEFT);
            params3.leftMargin = DensityUtil.dp2px(15f);
            bettingView.setLayoutParams(params3);
        }
    }
    public void setIssueNo(String issueNo) {
        // Both issue views are written every time, so switching with setKuaiSanStyle later shows
        // the right text without another call.
        if (plainIssue) {
            issueText.setText(issueNo);
            issueTextKuaiSan.setText(issueNo);
        } else {
            issueText.setText(String.format(getContext().getString(R.string.lottery_betting_period),
                    issueNo));
            issueTextKuaiSan.setText(String.format(getContext().getString(R.string.lottery_betting_period),
                    issueNo));
        }
    }
    public void setKuaiSanStyle(boolean kuaiSan) {
        isKuaiSan = kuaiSan;
        // INVISIBLE keeps the hidden twin's space in the layout, so the bar's height does not
        // change between styles.
        if (isKuaiSan) {
            setBackgroundResource(R.color.color_22563f);
            divideLine.setBackgroundResource(R.color.color_15442f);
            bottomLine.setBackgroundResource(R.color.color_15442f);
            // Next-issue text turns white only in the quick-three branch; the else branch leaves
            // its colour unchanged.
            nextIssueText.setTextColor(Color.WHITE);
            issueTextKuaiSan.setVisibility(View.VISIBLE);
            issueText.setVisibility(View.INVISIBLE);
            countdownViewKuaiSan.setVisibility(VISIBLE);
            countdownView.setVisibility(INVISIBLE);
        } else {
            setBackgroundResource(R.color.color_eeeeee);
            divideLine.setBackgroundResource(R.color.color_dddddd);
            bottomLine.setBackgroundResource(R.color.color_dddddd);
            issueTextKuaiSan.setVisibility(View.INVISIBLE);
            issueText.setVisibility(View.VISIBLE);
            countdownViewKuaiSan.setVisibility(INVISIBLE);
            countdownView.setVisibility(VISIBLE);
        }
    }
    public void setNextIssueNo(String issueNo) {
        nextIssueText.setText(issueNo);
    }
    public void setOnHappyAnimalStatusChangeListener(HappyAnimalStatusListener l) {
        happyAnimalListener = l;
    }
    /**
     * Does not change nextIssueText, which setKuaiSanStyle colours separately.
     */
    public void setTextViewColor(int color) {
        issueText.setTextColor(color);
        issueTextKuaiSan.setTextColor(color);
        issueNowLeft.setTextColor(color);
        issueNowRight.setTextColor(color);
        issueEndText.setTextColor(color);
    }
    /**
     * Toggles the popup: the first call builds it, and later calls dismiss it if it is showing or
     * show it with fresh data.
     */
    public void showHistory(final List<GetLotteryHistoryResponse.BonusCode> data) {
        if (historyPopup == null) {
            View contentView = LayoutInflater.from(getContext()).
                    inflate(R.layout.layout_lottery_issue_history, null);
            historyRefreshLayout = contentView.findViewById(R.id.refresh_lottery_history);
            historyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh spinner keeps turning until the host calls stopRefreshing.
                    historyRefreshListener.onHistoryRefresh();
                }
            });
            historyList = contentView.findViewById(R.id.rv_history);
            View outside =  contentView.findViewById(R.id.bg_outside);
            historyList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Turning off nested scrolling keeps the list's scrolling from being passed on to a
            // scrolling parent.
            historyList.setNestedScrollingEnabled(false);
            historyAdapter = new BaseQuickAdapter<GetLotteryHistoryResponse.BonusCode, BaseViewHolder>(R.layout.layout_lottery_history_item) {

                // One buffer is shared by every row bind and cleared first each time, so no row's
                // numbers leak into another.
                private ArrayList<String> weiList = new ArrayList<>();

                @Override
                protected void convert(BaseViewHolder helper, GetLotteryHistoryResponse.BonusCode item) {
                    helper.setText(R.id.tv_history_issue, item.issue);

                    OpenPrizeIssueView openPrizeIssueView = helper.getView(R.id.open_prize_issue_view);
                    LinearLayout itemLayout = helper.getView(R.id.root_layout);
                    openPrizeIssueView.setLotteryConfig(lotteryType, playType);
                    weiList.clear();
                    for (int i = 0; i < item.wei.size(); i++) {
                        // Turns each drawn number into a String, since the result view takes a
                        // list of strings.
                        String weiNo = "" + item.wei.get(i);
                        weiList.add(weiNo);
                    }
                    openPrizeIssueView.setSize(DensityUtil.dp2px(20f, GameTopBar.this.getContext()));
                    openPrizeIssueView.setData(weiList);
                    // Layout positions count the header view when one is added, so with a header
                    // the first data row sits at position 1 and is grey.
                    if (helper.getLayoutPosition() % 2 == 0) {
                        helper.itemView.setBackgroundColor(GameTopBar.this.getResources().getColor(R.color.white));
                    } else {
                        helper.itemView.setBackgroundColor(GameTopBar.this.getResources().getColor(R.color.color_eeeeee));
                    }
                    List<String> animalList = item.lhc_sx_wei;
                    // The zodiac row is set only when the draw carries zodiac data; lists that are
                    // null or empty skip it.
                    if (animalList != null && !animalList.isEmpty()) {
                        openPrizeIssueView.setShengXiaoData(item.lhc_sx_wei);
                        openPrizeIssueView.setLiuHeCaiSize(OpenPrizeIssueView.Size.NORMAL);
                    }
                    if ("1".equals(playType)) {
                        openPrizeIssueView.setHappyAnimalSize(OpenPrizeIssueView.Size.NORMAL);
                        openPrizeIssueView.setHappyAnimalStyle(happyAnimalStyle);
                    }
                    List<String> extraData = item.ex_data;
                    if (extraData != null && !extraData.isEmpty()) {
                        if (lotteryType.equals("8")) {
                            bindSumBigSmallWithTextColor(helper, item, openPrizeIssueView);
                        } else {
                            bindSumBigSmallOddEven(helper, item, openPrizeIssueView);
                        }
                    } else {
                        hideBonusRows(helper, openPrizeIssueView);
                    }
                    // 根据彩种调整item高度
                    ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
                    if (lotteryType.equals("3")) {
                        params.height = DensityUtil.dp2px(50f, GameTopBar.this.getContext());
                    } else if (lotteryType.equals("6")) {
                        params.height = DensityUtil.dp2px(40f, GameTopBar.this.getContext());
                    } else {
                        params.height = DensityUtil.dp2px(34f, GameTopBar.this.getContext());
                    }
                }
            };
            ViewGroup.LayoutParams params = historyList.getLayoutParams();
            // Worked numbers: types "1" and "5" get 30dp of header plus 10 rows × 34dp = 370dp;
            // "3" gets 8 × 50dp = 400dp; "6" gets 10 × 40dp = 400dp; the others get 12 × 34dp =
            // 408dp. Because this runs only when the popup is built, a later lottery type change
            // keeps this height.
            if (lotteryType.equals("1") || lotteryType.equals("5")) {
                params.height = DensityUtil.dp2px(30f, getContext()) + DensityUtil.dp2px(34f, getContext()) * 10;
            } else if (lotteryType.equals("3")) {
                params.height = DensityUtil.dp2px(50f, getContext()) * 8;
            } else if (lotteryType.equals("6")) {
                params.height = DensityUtil.dp2px(40f, getContext()) * 10;
            } else {
                params.height = DensityUtil.dp2px(34f, getContext()) * 12;
            }
            historyList.setLayoutParams(params);
            historyList.setAdapter(historyAdapter);

            int[] location = new int[2];
            getLocationOnScreen(location);
            // The popup fills the screen from the bar's bottom edge down. The size is measured
            // once, so the bar must be laid out on screen before the first call.
            int height = ScreenUtils.getScreenHeight(getContext()) - (location[1] + getHeight());
            historyPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
            // With outside touches off, the interceptor below passes each touch straight to the
            // content view, so the full-size dim area (bg_outside) can take the click and dismiss.
            historyPopup.setOutsideTouchable(false);
            historyPopup.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // 如果希望点击外部不消失
                    if (!historyPopup.isOutsideTouchable()) {
                        View contentView = historyPopup.getContentView();
                        if (contentView != null) {
                            contentView.dispatchTouchEvent(motionEvent);
                        }
                    }
                    // Returning true consumes the event after it has been passed on, which stops
                    // the popup's default handling from acting on it a second time. isFocusable
                    // here is the bar's own.
                    return isFocusable() && !historyPopup.isOutsideTouchable() ? true : false;
                }
            });
            outside.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyPopup.dismiss();
                }
            });
        }
        if (historyPopup.isShowing()) {
            historyPopup.dismiss();
        } else {
            historyPopup.showAsDropDown(GameTopBar.this);
            // Data is set after showing, so each open shows the list given to this call.
            historyAdapter.setNewData(data);
            // Header and footer are cleared before being added again; without this, each open
            // would stack another copy.
            historyAdapter.removeAllHeaderView();
            historyAdapter.removeAllFooterView();
            // Only types 1, 5 and 9 share the standard header, type 8 has its own, and the others
            // get no header, which shifts the striping in convert.
            if (lotteryType.equals("1")
                    || lotteryType.equals("5")
                    || lotteryType.equals("9")) {
                View headerView = LayoutInflater.from(getContext()).
                        inflate(R.layout.layout_lottery_history_header, null);
                if (plainIssue) {
                    final TextView middleTextView = headerView.findViewById(R.id.textView7);
                    middleTextView.setText(LocaleStrings.getLocalizedString(R.string.common_order));
                }
                if (showProfitNumber) {
                    final TextView rightTextView = headerView.findViewById(R.id.textView8);
                    rightTextView.setText("盈利号码");
                }
                historyAdapter.addHeaderView(headerView);
            } else if (lotteryType.equals("8")) { //pc蛋蛋
                View headerView = LayoutInflater.from(getContext()).
                        inflate(R.layout.layout_lottery_history_pcdandan_header, null);
                if (showProfitNumber) {
                    final TextView rightTextView = headerView.findViewById(R.id.textView8);
                    rightTextView.setText("盈利号码");
                }
                historyAdapter.addHeaderView(headerView);
            }

            // add footer
            View footerContentView = LayoutInflater.from(getContext()).
                    inflate(R.layout.layout_lottery_history_footer, null);
            historyAdapter.addFooterView(footerContentView);
        }
    }
    /**
     * start countdown
     * @param millis remaining time in seconds
     */
    public void setRemainTime(long millis) {
        countdownView.start(millis * 1000);
        countdownViewKuaiSan.start(millis * 1000);
    }
    /**
     * 设置彩种和玩法，并刷新开奖视图
     */
    public void setLotteryConfig(String lottery, String playType, List<String> list1,
                                 List<String> list2) {
        // The values are kept for the happy-animal toggle and for history rows bound later.
        lotteryType = lottery;
        this.playType = playType;
        numberListFirst = list1;
        numberListSecond = list2;
        // The null argument leaves the result view's middle list unset.
        bettingView.showLotteryHistory(lottery, playType, list1, null,
                list2);
        // The toggle button exists only for play type "1"; for all others it is GONE and takes no
        // space.
        if ("1".equals(this.playType)) {
            happyAnimalButton.setVisibility(VISIBLE);
        } else {
            happyAnimalButton.setVisibility(GONE);
        }
    }
    /**
     * Needs showHistory to have run at least once; before that historyAdapter is null and this
     * throws.
     */
    public void setHistoryData(List<GetLotteryHistoryResponse.BonusCode> data) {
        historyAdapter.setNewData(data);
    }
    public void setBettingOptions(boolean hasAnimation, List<String> list1, List<String>
            list2) {
        bettingView.updateAnimation(hasAnimation, list1, list2);
    }
    /**
     * Safe to call before the popup exists, because the layout is only created in showHistory.
     */
    public void stopRefreshing() {
        if (historyRefreshLayout != null) {
            historyRefreshLayout.setRefreshing(false);
        }
    }
    public void hideIssueInfo() {
        divideLine.setVisibility(GONE);
        issueNowLayout.setVisibility(GONE);
        issueEndText.setVisibility(GONE);
        // The countdowns are stopped as well as hidden, so neither keeps ticking out of sight.
        countdownView.stop();
        countdownView.setVisibility(GONE);
        countdownViewKuaiSan.stop();
        countdownViewKuaiSan.setVisibility(GONE);
        issueEndText.setVisibility(GONE);
    }
    public void clearBets() {
        bettingView.showPlaceholders();
    }
    public void refreshBets() {
        bettingView.buildRangeList();
    }
    /**
     * Must be implemented by the Context passed to the constructor; it is called when the history
     * list is pulled to refresh.
     */
    public interface HistoryRefreshListener {
        void onHistoryRefresh();
    }
    /**
     * Called after each toggle click with the new style, once the result view and history rows
     * have been updated.
     */
    public interface HappyAnimalStatusListener {
        void onStyleChanged(OpenPrizeIssueView.HappyAnimalStyle style);
    }
}
