// Stand-in for the Kotlin Android Extensions view accessors (the synthetic-views compiler plugin
// is not served) of layout dialog_live_report: one property for each id the code uses, looked up on each read
// in the dialog that the fragment shows.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.dialog_live_report

import android.support.v4.app.DialogFragment
import android.webkit.WebView
import com.zendenix.live.R

val DialogFragment.webview_live_server: WebView get() = dialog!!.findViewById(R.id.webview_live_server)
