// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_offical_game: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_offical_game

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.widget.GameTopBar

val Activity.et_times: EditText get() = findViewById(R.id.et_times)
val Activity.game_topbar: GameTopBar get() = findViewById(R.id.game_topbar)
val Activity.rv_code_selector: RecyclerView get() = findViewById(R.id.rv_code_selector)
val Activity.tv_bet_money: TextView get() = findViewById(R.id.tv_bet_money)
val Activity.tv_bet_nums: TextView get() = findViewById(R.id.tv_bet_nums)
val Activity.tv_mode: TextView get() = findViewById(R.id.tv_mode)
val Activity.tv_prize_point: TextView get() = findViewById(R.id.tv_prize_point)
val Activity.tv_prize_point_label: TextView get() = findViewById(R.id.tv_prize_point_label)
