// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout activity_preferential: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_preferential

import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.zendenix.luckylottery.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.indicator_preferential: MagicIndicator get() = findViewById(R.id.indicator_preferential)
val Activity.iv_back_preferential: ImageView get() = findViewById(R.id.iv_back_preferential)
val Activity.tv_lobby_badge: TextView get() = findViewById(R.id.tv_lobby_badge)
val Activity.viewpager_preferential: ViewPager get() = findViewById(R.id.viewpager_preferential)
