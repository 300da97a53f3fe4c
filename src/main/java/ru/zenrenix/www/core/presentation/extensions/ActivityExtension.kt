/*
 * Shows a long toast with a custom layout, and a blocking alert about a banned application. The
 * toast work is posted to the main looper, so it can be called from any thread. The font-theme
 * preference chooses between the normal and the large toast layout. The banned-app alert ends the
 * whole process when the user taps OK.
 */
package ru.zenrenix.www.core.presentation.extensions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.utils.DialogMsg

@Deprecated(message = "Use MainActivityRouter.showSnackBar()")
fun Activity.showCustomToastLong(text: String, pos: Int) {
    Handler(Looper.getMainLooper()).post {
        val toast = Toast(this)
        val inflater = layoutInflater
        val listMainScreen = if (Preferences.isNormFontTheme()) R.layout.toast else R.layout.toast_large
        val layout: View = inflater.inflate(listMainScreen, findViewById<ViewGroup>(R.id.toast_layout_root))
        val textLabel = layout.findViewById<View>(R.id.text) as TextView

        textLabel.text = text
        toast.setView(layout)
        toast.duration = Toast.LENGTH_LONG
        // A pos of -1 puts the toast at the top, 0 at the center, and any other value at the
        // bottom.
        toast.setGravity(if (pos == -1) Gravity.TOP else if (pos == 0) Gravity.CENTER else Gravity.BOTTOM, 0, 0)
        toast.show()
    }
}


fun Activity.showBannedApplicationListAttention(appName: String) {
    val msg = DialogMsg(this)
    // The app name fills the placeholder of the first string, and a period, a line break and the
    // second string follow it.
    val errMsg = String.format(getString(ru.zenrenix.www.core.R.string.err_banned_app_found_msg), appName) + ".\n" + getString(ru.zenrenix.www.core.R.string.err_continue_uninstall_app)
    // System.exit(0) terminates the process, so nothing runs after the user taps OK.
    msg.showMessageWithOk(ru.zenrenix.www.core.R.string.err_banned_app_found_title, errMsg) { System.exit(0) }
}
