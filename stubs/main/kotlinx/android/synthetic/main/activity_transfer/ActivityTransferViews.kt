// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_transfer: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_transfer

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.zendenix.luckylottery.R

val Activity.et_transfer_amount: EditText get() = findViewById(R.id.et_transfer_amount)
val Activity.iv_refresh_amount: ImageView get() = findViewById(R.id.iv_refresh_amount)
val Activity.rl_switch: RelativeLayout get() = findViewById(R.id.rl_switch)
val Activity.rl_transfer_amount: RelativeLayout get() = findViewById(R.id.rl_transfer_amount)
val Activity.rl_transfer_in: RelativeLayout get() = findViewById(R.id.rl_transfer_in)
val Activity.rl_transfer_out: RelativeLayout get() = findViewById(R.id.rl_transfer_out)
val Activity.rv_platform: RecyclerView get() = findViewById(R.id.rv_platform)
val Activity.switch_button: Switch get() = findViewById(R.id.switch_button)
val Activity.tv_apply_transfer: TextView get() = findViewById(R.id.tv_apply_transfer)
val Activity.tv_in_account: TextView get() = findViewById(R.id.tv_in_account)
val Activity.tv_out_account: TextView get() = findViewById(R.id.tv_out_account)
val Activity.tv_total_amount: TextView get() = findViewById(R.id.tv_total_amount)
val Activity.tv_transfer_record: TextView get() = findViewById(R.id.tv_transfer_record)
