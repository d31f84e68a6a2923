// Stand-in for an outside logging helper (applog.core.platform) that no registry serves: one line to
// the Android log.
package applog.core.platform

import android.util.Log

fun androidLog(message: String) {
    Log.d("applog", message)
}
