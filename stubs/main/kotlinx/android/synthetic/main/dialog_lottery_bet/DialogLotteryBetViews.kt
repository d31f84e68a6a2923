// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout dialog_lottery_bet: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_lottery_bet

import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.BettingAllView

val Fragment.bet_lottery_history: BettingAllView get() = view!!.findViewById(R.id.bet_lottery_history)
val Fragment.cl_hot_game: ConstraintLayout get() = view!!.findViewById(R.id.cl_hot_game)
val Fragment.cl_select_bet: ConstraintLayout get() = view!!.findViewById(R.id.cl_select_bet)
val Fragment.frm_keybroad: FrameLayout get() = view!!.findViewById(R.id.frm_keybroad)
val Fragment.img_bet: TextView get() = view!!.findViewById(R.id.img_bet)
val Fragment.img_bet_10: TextView get() = view!!.findViewById(R.id.img_bet_10)
val Fragment.img_bet_50: TextView get() = view!!.findViewById(R.id.img_bet_50)
val Fragment.img_bet_100: TextView get() = view!!.findViewById(R.id.img_bet_100)
val Fragment.img_bet_500: TextView get() = view!!.findViewById(R.id.img_bet_500)
val Fragment.img_bet_1000: TextView get() = view!!.findViewById(R.id.img_bet_1000)
val Fragment.img_bet_3000: TextView get() = view!!.findViewById(R.id.img_bet_3000)
val Fragment.img_bet_5000: TextView get() = view!!.findViewById(R.id.img_bet_5000)
val Fragment.img_bet_custom: TextView get() = view!!.findViewById(R.id.img_bet_custom)
val Fragment.img_delete_bet: TextView get() = view!!.findViewById(R.id.img_delete_bet)
val Fragment.img_lottery_1: ImageView get() = view!!.findViewById(R.id.img_lottery_1)
val Fragment.img_lottery_2: ImageView get() = view!!.findViewById(R.id.img_lottery_2)
val Fragment.img_lottery_3: ImageView get() = view!!.findViewById(R.id.img_lottery_3)
val Fragment.img_lottery_4: ImageView get() = view!!.findViewById(R.id.img_lottery_4)
val Fragment.img_lottery_5: ImageView get() = view!!.findViewById(R.id.img_lottery_5)
val Fragment.img_lottery_6: ImageView get() = view!!.findViewById(R.id.img_lottery_6)
val Fragment.img_lottery_type: ImageView get() = view!!.findViewById(R.id.img_lottery_type)
val Fragment.img_reset_type: ImageView get() = view!!.findViewById(R.id.img_reset_type)
val Fragment.rcv_lottery: RecyclerView get() = view!!.findViewById(R.id.rcv_lottery)
val Fragment.tv_bet: TextView get() = view!!.findViewById(R.id.tv_bet)
val Fragment.tv_bet_money: TextView get() = view!!.findViewById(R.id.tv_bet_money)
val Fragment.tv_charge: TextView get() = view!!.findViewById(R.id.tv_charge)
val Fragment.tv_lottery_1: TextView get() = view!!.findViewById(R.id.tv_lottery_1)
val Fragment.tv_lottery_2: TextView get() = view!!.findViewById(R.id.tv_lottery_2)
val Fragment.tv_lottery_3: TextView get() = view!!.findViewById(R.id.tv_lottery_3)
val Fragment.tv_lottery_4: TextView get() = view!!.findViewById(R.id.tv_lottery_4)
val Fragment.tv_lottery_5: TextView get() = view!!.findViewById(R.id.tv_lottery_5)
val Fragment.tv_lottery_6: TextView get() = view!!.findViewById(R.id.tv_lottery_6)
val Fragment.tv_lottery_name: TextView get() = view!!.findViewById(R.id.tv_lottery_name)
val Fragment.tv_more: TextView get() = view!!.findViewById(R.id.tv_more)
val Fragment.tv_more_history: TextView get() = view!!.findViewById(R.id.tv_more_history)
