/*
 * Builds a padded row holding a spinner and optional text from required arguments and applies the
 * cancelable flag. It can also schedule an auto-dismiss on a main-thread handler whose callbacks
 * are cleared in onDestroy.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A spinner with an optional text while a request runs; it closes itself after the time-out
 * (seconds) when one is given.
 */
class ProgressDialogFragment : DialogFragment() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Only an Int time-out above 0 schedules a dismiss: 5 gives 5 * 1000L = 5000 ms. The isAdded
     * check skips a fragment that has already been removed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("ARGUMENT_IS_CANCELABLE", false)
        // 24 dp in pixels, so at density 2.0 that is 48.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            args.getString("ARGUMENT_TEXT")?.let { text ->
                addView(TextView(context).apply {
                    this.text = text
                    setPadding(padding, 0, 0, 0)
                })
            }
        }
        (args.get("ARGUMENT_TIME_OUT") as? Int)?.takeIf { it > 0 }?.let { seconds ->
            handler.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, seconds * 1000L)
        }
        return AlertDialog.Builder(requireContext()).setView(content).create()
    }

    override fun onDestroy() {
        // Drops the pending dismiss along with anything else posted to this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
