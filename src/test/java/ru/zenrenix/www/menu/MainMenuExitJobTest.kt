/*
 * Checks the menu's Exit button with a real MainActivity under Robolectric. The menu is opened,
 * Exit is clicked, and the confirmation dialog is found inside the menu fragment's child
 * fragments. Cancel must leave the activity running; OK must stop TMService and finish the
 * activity. The main looper is idled after each click so the posted UI work runs before the
 * checks.
 */
package ru.zenrenix.www.menu

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.service.TMService

/** Menu › Exit asks whether to finish the shift and exit: Cancel keeps the app, OK stops the service and closes it. */
@RunWith(RobolectricTestRunner::class)
class MainMenuExitJobTest {

    @Test
    fun exitAsksAndOnlyOkLeaves() {
        RxAndroidPlugins.reset()                        // the menu renders on the main looper, not on an earlier class's trampoline (Rx threads)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.findViewById<View>(R.id.button_navigation_menu).performClick()
        // Runs the tasks the click posted so the menu fragment exists before Exit is searched for.
        shadowOf(Looper.getMainLooper()).idle()

        fun exit(button: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // past the button's double-tap guard
            host.findViewById<View>(R.id.button_exit).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Expects exactly one fragment on the host and one dialog fragment under it; single()
            // fails otherwise.
            val dialog = host.supportFragmentManager.fragments.single().childFragmentManager.fragments
                .filterIsInstance<DialogFragment>().single().dialog as AlertDialog
            // Confirms it is the exit question dialog before a button is pressed.
            assertEquals(host.getString(R.string.exit_application_question), dialog.findViewById<TextView>(R.id.text_message)?.text.toString())
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        exit(DialogInterface.BUTTON_NEGATIVE)
        // Cancel leaves the activity running.
        assertFalse(host.isFinishing)
        exit(DialogInterface.BUTTON_POSITIVE)
        // OK must stop TMService before the activity finishes.
        assertEquals(TMService::class.java.name, shadowOf(host).nextStoppedService?.component?.className)
        assertTrue(host.isFinishing)
    }
}
