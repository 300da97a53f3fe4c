package ru.zenrenix.www.menu

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import io.reactivex.android.plugins.RxAndroidPlugins
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.menu.mainmenu.presentation.MainMenuFragment
import ru.zenrenix.www.menu.profile.presentation.ProfileActivity

/** A finger on the driver's name in the menu's profile row opens the profile, as the arrow does. */
@RunWith(RobolectricTestRunner::class)
class MainMenuProfileJobTest {

    @Test
    fun theDriversNameOpensTheProfile() {
        RxAndroidPlugins.reset()                        // the menu renders on the main looper, not on an earlier class's trampoline (Rx threads)
        // the menu's map navigator registers with its activity before the activity starts
        val screen = Robolectric.buildActivity(AboutApplicationActivity::class.java).create()
        val host = screen.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MainMenuFragment()).commitNow()
        screen.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val name = host.findViewById<View>(R.id.text_name)
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        name.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1F, at[1] + 1F, 0))
        name.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0] + 1F, at[1] + 1F, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ProfileActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}
