/*
 * Shows a long toast with the core module's toast layout, whatever the font theme. The work is
 * posted to the main looper, so callers on any thread can use it. pos defaults to 0, which centers
 * the toast; -1 places it at the top and any other value at the bottom.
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
import ru.zenrenix.www.core.R

@Deprecated(message = "Use MainActivityRouter.showSnackBar()")
fun Activity.showCustomToast(text: String, pos: Int = 0) {
    Handler(Looper.getMainLooper()).post {
        val toast = Toast(this)
        val inflater = layoutInflater
        val layout: View = inflater.inflate(
            R.layout.toast,
            findViewById<ViewGroup>(R.id.toast_layout_root)
        )
        val textLabel: TextView = layout.findViewById<View>(R.id.text) as TextView
        textLabel.text = text
        toast.setView(layout)
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(
            if (pos == -1) Gravity.TOP else if (pos == 0) Gravity.CENTER else Gravity.BOTTOM,
            0,
            0
        )
        toast.show()
    }
}
