/*
 * Shows the item picker dialog in a Robolectric activity and checks what its fragment result
 * carries after a row is clicked. The test finds the list in the dialog's view tree and lays it
 * out by hand so its rows exist. It then clicks the second row and reads the result sent under the
 * request key given to newInstance. That result holds the clicked index and the string passed as
 * newInstance's last argument.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A settings screen's list choice: the picker shows the items and hands back the picked index,
 * or -1 when it is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemPickerDialogJobTest {

    @Test
    fun pickedItemIsReturnedToTheScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity and its AppCompat dialog inflate under
        // the app's AppCompat theme.
        controller.get().setTheme(ru.zenrenix.www.R.style.AppTheme)
        val host = controller.setup().get()

        val results = mutableListOf<Pair<Int, String?>>()
        // The key must equal newInstance's first argument, or no result ever reaches results.
        host.supportFragmentManager.setFragmentResultListener("NAVIGATOR_REQUEST_CODE", host) { _, bundle ->
            results += bundle.getInt(ItemPickerDialogFragment.DIALOG_RESULT) to
                bundle.getString(ItemPickerDialogFragment.DIALOG_DATA)
        }

        val dialogFragment = ItemPickerDialogFragment.newInstance(
            "NAVIGATOR_REQUEST_CODE", "Navigator", listOf("Yandex Navigator", "Google Maps", "Waze"), 0, "nav"
        )
        dialogFragment.show(host.supportFragmentManager, "picker")
        // Idling the main looper runs the pending show transaction, so dialog is non-null on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = dialogFragment.dialog as AlertDialog
        val list = findRecycler(dialog.window!!.decorView)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST)
        )
        list.layout(0, 0, 600, 1000)
        assertEquals(3, list.adapter!!.itemCount)

        // Adapter position 1 is the second of the three items, so the expected index is 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1 to "nav"), results)
    }

    /**
     * Searches depth first, and the first RecyclerView found wins. runCatching swallows the
     * NoSuchElementException from a child subtree that has no list, so the loop goes on to the
     * next child.
     */
    private fun findRecycler(view: View): RecyclerView {
        if (view is RecyclerView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findRecycler(view.getChildAt(i)) }
            }
        }
        throw NoSuchElementException("no list in the dialog")
    }
}
