// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout layout_lhc_game_code_selector: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_lhc_game_code_selector

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendenix.luckylottery.R

val Fragment.iv_right_arrow: ImageView get() = view!!.findViewById(R.id.iv_right_arrow)
val Fragment.ll_bottom_prize_rate: LinearLayout get() = view!!.findViewById(R.id.ll_bottom_prize_rate)
val Fragment.rv_label: RecyclerView get() = view!!.findViewById(R.id.rv_label)
val Fragment.rv_list: RecyclerView get() = view!!.findViewById(R.id.rv_list)
val Fragment.tv_prize_rate: TextView get() = view!!.findViewById(R.id.tv_prize_rate)
