/*
 * Shows a three-page ViewPager (lobby, progress and record fragments) under a MagicIndicator tab
 * strip, with a badge that can sit over the first tab. initView builds the fragments, the pager
 * adapter and a CommonNavigator whose adapter supplies tab titles and the line indicator. initData
 * binds the indicator to the pager so swipes and tab clicks stay in step, then opens the page
 * named by the "item" extra. updateBadgeCount reads the first tab view from commonNavigator, so it
 * needs initView to have assigned that lateinit field.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import com.zendenix.common.utils.LocaleStrings
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.ui.fragment.ActivityLobbyFragment
import com.zendenix.luckylottery.ui.fragment.ActivityProgressFragment
import com.zendenix.luckylottery.ui.fragment.ActivityRecordFragment
import com.zendenix.luckylottery.ui.fragment.BaseFragment2

import kotlinx.android.synthetic.main.activity_preferential.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PreferentialActivity : BaseTitleActivity() ,ActivityLobbyFragment.ActivityBadgeInterface{
    // 指示器
    lateinit var commonNavigator: CommonNavigator
    /**
     * Tab labels in the same order as the fragments built in initView, so tab i matches page i;
     * they are resolved once, when the activity instance is constructed.
     */
    private val titles = arrayOf(LocaleStrings.getLocalizedString(R.string.specialoffer_receive_rewards),
            LocaleStrings.getLocalizedString(R.string.specialoffer_liush),
            LocaleStrings.getLocalizedString(R.string.specialoffer_event_history))

    override fun getLayoutId(): Int {
        return R.layout.activity_preferential
    }

    override fun initData() {

        iv_back_preferential.setOnClickListener {
            finish()
        }
        viewpager_preferential.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
        //将viewpager和indicator捆绑到一起
        ViewPagerHelper.bind(indicator_preferential, viewpager_preferential)

        //选中页卡
        val intExtra = intent.getIntExtra("item", 0)
        // Selects the starting page from the "item" extra: 2 opens the record page, and a missing
        // extra gives 0, the lobby; this only takes effect once initView's adapter is attached.
        viewpager_preferential.currentItem = intExtra
    }
    fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                var indicator = LinePagerIndicator(context)
                var textColor = TypedValue()
                // With resolveRefs set to true, data holds the final colour value from the theme
                // rather than a reference id; the !! throws if the library passes a null context.
                context!!.theme.resolveAttribute(R.attr.attr_kuaisan_text_color, textColor, true);
                // WRAP_CONTENT makes the underline as wide as the title text instead of the whole
                // tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(textColor.data)
                return indicator
            }

            override fun getCount(): Int {
                // themeResId returns titles, so the tab count is 3, matching the three fragments.
                return themeResId.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                var simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // ARGB hex: unselected titles are white with partial alpha, and
                // ColorTransitionPagerTitleView blends toward full white as a page scrolls in.
                simplePagerTitleView.normalColor = Color.parseColor("#B3FFFFFF")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                simplePagerTitleView.text = themeResId[index]
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                // A tab click only moves the pager; the indicator then follows through the
                // ViewPagerHelper binding made in initData.
                simplePagerTitleView.setOnClickListener {
                    viewpager_preferential.currentItem = index
                }
                return simplePagerTitleView
            }

        }
    }

    override fun initView() {
        var lobby = ActivityLobbyFragment()
        var progress = ActivityProgressFragment()
        var record = ActivityRecordFragment()

        var fragmentList = arrayOf<BaseFragment2>(lobby, progress, record).toList()
        //预加载两个页面
        viewpager_preferential.setOffscreenPageLimit(2);

        viewpager_preferential.adapter = FragmentAdapter(supportFragmentManager, fragmentList)
        //导航器：由Adapter生成indicator和title
        commonNavigator = CommonNavigator(this)
        //均分放置
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = createNavigatorAdapter()

        //导航器设置到indicator
        indicator_preferential.setNavigator(commonNavigator)
    }
    /**
     * A count of zero or below hides the badge with INVISIBLE, which keeps its layout space. Above
     * 99 it shows "99+", so 150 becomes "99+". It is shifted right by the first tab's width minus
     * 30 px: a 360 px tab puts it at x = 330. Before layout the width is 0.
     */
    override fun updateBadgeCount(count: Int) {
        if (count > 0) {
            // 设置按钮文字
            val baseView = commonNavigator.getPagerTitleView(0) as View
            val totalWidth = baseView.width
            tv_lobby_badge.text = if (count > 99) "99+" else "${count}"
            tv_lobby_badge.visibility = View.VISIBLE
            tv_lobby_badge.translationX = (totalWidth - 30f)
            tv_lobby_badge.translationY = (30f)
        } else {
            tv_lobby_badge.visibility = View.INVISIBLE
        }

    }
    val themeResId: Array<String> get() = titles

    /**
     * Serves the prebuilt fragments by index. The empty destroyItem override means pages are never
     * removed when they scroll off.
     */
    class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(p0: Int): Fragment {
            return fragments[p0]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        // 不销毁页面
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }
    }
}
