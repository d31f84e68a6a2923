// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_get_bet_money_detail: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_get_bet_money_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zendenix.luckylottery.R

val Activity.recycler_bet_money_detail: RecyclerView get() = findViewById(R.id.recycler_bet_money_detail)
val Activity.tv_bet_money_only_one: TextView get() = findViewById(R.id.tv_bet_money_only_one)
val Activity.tv_get_get_money_detail_title: TextView get() = findViewById(R.id.tv_get_get_money_detail_title)
