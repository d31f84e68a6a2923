// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout layout_bet_record_game_type_popup: one property for each id the code uses, looked up on each read.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_bet_record_game_type_popup.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zendenix.luckylottery.R

val View.rv_game_select: RecyclerView get() = findViewById(R.id.rv_game_select)
