// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_create_invite_code: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_create_invite_code

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.zendenix.luckylottery.R

val Activity.ll_points: LinearLayout get() = findViewById(R.id.ll_points)
val Activity.tl_user_type: SegmentTabLayout get() = findViewById(R.id.tl_user_type)
val Activity.tv_create_code: TextView get() = findViewById(R.id.tv_create_code)
val Activity.tv_points: TextView get() = findViewById(R.id.tv_points)
