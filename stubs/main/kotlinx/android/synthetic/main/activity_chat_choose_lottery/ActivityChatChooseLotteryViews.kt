// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_chat_choose_lottery: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_chat_choose_lottery

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zendenix.luckylottery.R

val Activity.recycler_choose_lottery: RecyclerView get() = findViewById(R.id.recycler_choose_lottery)
val Activity.tv_all_lottery: TextView get() = findViewById(R.id.tv_all_lottery)
