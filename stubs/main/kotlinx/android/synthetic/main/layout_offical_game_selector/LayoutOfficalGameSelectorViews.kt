// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout layout_offical_game_selector: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_offical_game_selector

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.view.AutoLineLayout

val View.fl_num_selector: AutoLineLayout get() = findViewById(R.id.fl_num_selector)
val View.tablayout: SegmentTabLayout get() = findViewById(R.id.tablayout)
val View.title_bar: LinearLayout get() = findViewById(R.id.title_bar)
val View.tv_clear: TextView get() = findViewById(R.id.tv_clear)
val View.tv_title: TextView get() = findViewById(R.id.tv_title)
