// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_bind_bank_card: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_bind_bank_card

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zendenix.luckylottery.R

val Activity.et_bank_card_no: EditText get() = findViewById(R.id.et_bank_card_no)
val Activity.et_branch_bank: EditText get() = findViewById(R.id.et_branch_bank)
val Activity.et_confirm_card_no: EditText get() = findViewById(R.id.et_confirm_card_no)
val Activity.ll_branch_bank: LinearLayout get() = findViewById(R.id.ll_branch_bank)
val Activity.ll_create_account_bank: LinearLayout get() = findViewById(R.id.ll_create_account_bank)
val Activity.ll_create_account_city: LinearLayout get() = findViewById(R.id.ll_create_account_city)
val Activity.ll_create_account_province: LinearLayout get() = findViewById(R.id.ll_create_account_province)
val Activity.refresh_banks: SmartRefreshLayout get() = findViewById(R.id.refresh_banks)
val Activity.rv_banks: RecyclerView get() = findViewById(R.id.rv_banks)
val Activity.sc_info: ScrollView get() = findViewById(R.id.sc_info)
val Activity.tv_bank_name: TextView get() = findViewById(R.id.tv_bank_name)
val Activity.tv_bank_number: TextView get() = findViewById(R.id.tv_bank_number)
val Activity.tv_bind_tip: TextView get() = findViewById(R.id.tv_bind_tip)
val Activity.tv_confirm_bank_number: TextView get() = findViewById(R.id.tv_confirm_bank_number)
val Activity.tv_create_account_bank: TextView get() = findViewById(R.id.tv_create_account_bank)
val Activity.tv_create_account_city: TextView get() = findViewById(R.id.tv_create_account_city)
val Activity.tv_create_account_province: TextView get() = findViewById(R.id.tv_create_account_province)
val Activity.tv_real_name: EditText get() = findViewById(R.id.tv_real_name)
val Activity.tv_submit: TextView get() = findViewById(R.id.tv_submit)
