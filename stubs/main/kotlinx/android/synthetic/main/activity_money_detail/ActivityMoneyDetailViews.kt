// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_money_detail: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_money_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zendenix.luckylottery.R

val Activity.iv_empty_data: ImageView get() = findViewById(R.id.iv_empty_data)
val Activity.iv_last_page: ImageView get() = findViewById(R.id.iv_last_page)
val Activity.iv_next_page: ImageView get() = findViewById(R.id.iv_next_page)
val Activity.ll_last_page: LinearLayout get() = findViewById(R.id.ll_last_page)
val Activity.ll_next_page: LinearLayout get() = findViewById(R.id.ll_next_page)
val Activity.money_detail_top_bar: View get() = findViewById(R.id.money_detail_top_bar)
val Activity.page_bar: LinearLayout get() = findViewById(R.id.page_bar)
val Activity.refresh_money_detail: SmartRefreshLayout get() = findViewById(R.id.refresh_money_detail)
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
val Activity.tabLayout: SegmentTabLayout get() = findViewById(R.id.tabLayout)
val Activity.tv_last_page: TextView get() = findViewById(R.id.tv_last_page)
val Activity.tv_next_page: TextView get() = findViewById(R.id.tv_next_page)
