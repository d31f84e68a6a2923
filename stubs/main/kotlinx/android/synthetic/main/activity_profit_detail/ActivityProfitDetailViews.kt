// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_profit_detail: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_profit_detail

import android.app.Activity
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.zendenix.luckylottery.R

val Activity.tab_type: SegmentTabLayout get() = findViewById(R.id.tab_type)
val Activity.tv_activity: TextView get() = findViewById(R.id.tv_activity)
val Activity.tv_bets: TextView get() = findViewById(R.id.tv_bets)
val Activity.tv_bets_texts: TextView get() = findViewById(R.id.tv_bets_texts)
val Activity.tv_bonus: TextView get() = findViewById(R.id.tv_bonus)
val Activity.tv_child_num: TextView get() = findViewById(R.id.tv_child_num)
val Activity.tv_info: TextView get() = findViewById(R.id.tv_info)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_payment: TextView get() = findViewById(R.id.tv_payment)
val Activity.tv_points: TextView get() = findViewById(R.id.tv_points)
val Activity.tv_points_text: TextView get() = findViewById(R.id.tv_points_text)
val Activity.tv_profit: TextView get() = findViewById(R.id.tv_profit)
val Activity.tv_time_range: TextView get() = findViewById(R.id.tv_time_range)
val Activity.tv_total_child_num: TextView get() = findViewById(R.id.tv_total_child_num)
val Activity.tv_user_type: TextView get() = findViewById(R.id.tv_user_type)
val Activity.tv_withdraw: TextView get() = findViewById(R.id.tv_withdraw)
