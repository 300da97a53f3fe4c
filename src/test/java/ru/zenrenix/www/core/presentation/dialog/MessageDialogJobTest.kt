/*
 * Shows MessageDialogFragment in a Robolectric activity, clicks its buttons and collects every
 * value the fragment result listener receives under the request key. The first test uses the
 * single-button, non-closable form. It checks that the positive button is visible, answers OK and
 * dismisses the dialog. The second test presses the negative button once and expects exactly one
 * CANCEL. Each test idles the main looper after show and after the click, so the transaction and
 * the result delivery have run before the assertions.
 */
package ru.zenrenix.www.core.presentation.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A one-button message (a start-shift result, "need restart", not closable) has its OK, which
 * answers OK and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDialogJobTest {

    @Test
    fun singleButtonMessageIsClosedByItsOk() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(ru.zenrenix.www.R.style.AppTheme)
        val host = controller.setup().get()
        val results = mutableListOf<Any?>()
        // The listener key must match newInstance's first argument.
        host.supportFragmentManager.setFragmentResultListener("RESTART", host) { _, bundle ->
            results += bundle.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT)
        }

        val dialogFragment = MessageDialogFragment.newInstance("RESTART", text = "Restart the app", isClosable = false, useSingleButton = true)
        dialogFragment.show(host.supportFragmentManager, "message")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = dialogFragment.dialog as AlertDialog
        // The dialog is built with useSingleButton, and its positive button must still be shown,
        // since it is the only way out of a non-closable message.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Compared as a set, so this passes whether OK arrives once or more; the second test
        // compares a list to count results.
        assertEquals(setOf(MessageDialogResult.OK), results.toSet())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun onePressIsAnsweredOnce() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(ru.zenrenix.www.R.style.AppTheme)
        val host = controller.setup().get()
        val results = mutableListOf<Any?>()
        host.supportFragmentManager.setFragmentResultListener("REFUSE", host) { _, bundle ->
            results += bundle.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT)
        }

        val dialogFragment = MessageDialogFragment.newInstance("REFUSE", text = "Refuse the order?", positiveButtonText = "Yes", negativeButtonText = "No")
        dialogFragment.show(host.supportFragmentManager, "message")
        shadowOf(Looper.getMainLooper()).idle()

        (dialogFragment.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A list comparison, so any second CANCEL from the one press fails the test.
        assertEquals(listOf(MessageDialogResult.CANCEL), results)
    }
}
