/*
 * Walks a first run through OnBoardingActivity by clicking, on each page, the button found by its
 * resource name, and checks that the last click starts AuthMainActivity. On each page after the
 * first, it also checks that the picture, title, text and button sit from top to bottom on screen.
 * Between clicks, `pass` lets the pages' timed work run and collects any activity that was
 * started.
 */
package ru.zenrenix.www.onboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity

/** A first run walks the onboarding pages (welcome, then the permission pages) to authorization. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingJobTest {

    /**
     * Used by `pass` as a second place to look for a started activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pagesLeadToAuthorization() {
        // a first run: Preferences outlives the other tests' applications
        Preferences.setSuccessAuthorization(false)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        var next = pass(onBoarding)
        // The first page is clicked through "button_next" without the layout check; only the
        // intent after the last click is asserted, and earlier ones are overwritten.
        for (button in listOf("button_next", "button_skip", "button_skip", "button_skip", "button_switch_on")) {
            // a permission page: its picture, title, text and button from the top down
            if (button != "button_next") listOf("image_welcome", "text_welcome", "text_introduce", button)
                .map { IntArray(2).apply(shown(onBoarding, it)::getLocationOnScreen)[1] }.let { assertEquals(it.sorted(), it) }
            // `shown` throws if no visible view has this id, which fails the test on a missing
            // page.
            shown(onBoarding, button).performClick()
            next = pass(onBoarding)
        }
        // `next` is null if nothing was started, and then the assertion fails.
        assertEquals(AuthMainActivity::class.java.name, next?.component?.className)
    }

    private fun shown(activity: Activity, name: String): View {
        // The id is looked up by name at run time, so a name with no id gives 0 and no view
        // matches.
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        // Takes the first visible match in the order `views` lists them, so a hidden copy of the
        // id on another page is skipped.
        return views(activity.window.decorView).first { it.id == id && it.isShown }
    }

    /**
     * Lists the whole tree parent first, depth first, in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun pass(activity: Activity): Intent? {
        // Ten rounds of a 20 ms sleep and a 100 ms looper advance give 1 s of main looper time.
        repeat(10) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Robolectric's `nextStartedActivity` removes the intent it returns; the activity's record
        // is checked first, then the application's.
        return shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }
}
