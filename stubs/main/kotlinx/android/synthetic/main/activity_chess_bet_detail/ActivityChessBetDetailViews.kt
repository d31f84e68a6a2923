// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_chess_bet_detail: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_chess_bet_detail

import android.app.Activity
import android.widget.TextView
import com.zendenix.luckylottery.R

val Activity.tv_account_base: TextView get() = findViewById(R.id.tv_account_base)
val Activity.tv_account_bonus: TextView get() = findViewById(R.id.tv_account_bonus)
val Activity.tv_amount: TextView get() = findViewById(R.id.tv_amount)
val Activity.tv_cus_account_bonus: TextView get() = findViewById(R.id.tv_cus_account_bonus)
val Activity.tv_end_time: TextView get() = findViewById(R.id.tv_end_time)
val Activity.tv_game_name: TextView get() = findViewById(R.id.tv_game_name)
val Activity.tv_game_type: TextView get() = findViewById(R.id.tv_game_type)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_no: TextView get() = findViewById(R.id.tv_no)
val Activity.tv_profit: TextView get() = findViewById(R.id.tv_profit)
val Activity.tv_real_amount: TextView get() = findViewById(R.id.tv_real_amount)
val Activity.tv_start_time: TextView get() = findViewById(R.id.tv_start_time)
val Activity.tv_time: TextView get() = findViewById(R.id.tv_time)
