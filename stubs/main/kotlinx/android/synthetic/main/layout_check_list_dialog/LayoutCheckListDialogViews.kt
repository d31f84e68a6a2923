// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout layout_check_list_dialog: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_check_list_dialog

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.luckylottery.R

val Dialog.et_contract_search: EditText get() = findViewById(R.id.et_contract_search)
val Dialog.iv_contract_cancel_search: ImageView get() = findViewById(R.id.iv_contract_cancel_search)
val Dialog.iv_contract_search_icon: ImageView get() = findViewById(R.id.iv_contract_search_icon)
val Dialog.rv_check_list: RecyclerView get() = findViewById(R.id.rv_check_list)
val Dialog.tv_contact_top_search: TextView get() = findViewById(R.id.tv_contact_top_search)
val Dialog.tv_contract_cancel: TextView get() = findViewById(R.id.tv_contract_cancel)
val Dialog.tv_ok: TextView get() = findViewById(R.id.tv_ok)
