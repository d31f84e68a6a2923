// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_daily_salary_rule: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_daily_salary_rule

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.zendenix.luckylottery.R

val Activity.recycler_salary_rule: RecyclerView get() = findViewById(R.id.recycler_salary_rule)
