/*
 * Checks the first launch under the real application: the splash opened by a connection-settings
 * link stores the link's port and then starts onboarding, which the test finds by polling the
 * started intents.
 */
package ru.zenrenix.www.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.splash.presentation.SplashActivity

/**
 * The start under the real application: on a first run the splash takes the server from the
 * connection-settings link and moves on to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartJobTest {

    @Test
    fun firstRunTakesTheLinksServerAndMovesOnToOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("tmdriver://settings?address=127.0.0.1&port=7790")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java))
            .setup().get()

        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, each round sleeping and advancing the looper by 50 ms. It looks at
        // both the activity's and the application's started activities, since the next screen may
        // be started from either context.
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            next = shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }

        assertEquals(OnBoardingActivity::class.java.name, next?.component?.className)
        // The port from the link is stored as the string "7790".
        assertEquals("7790", Preferences.getServerPort1())
    }
}
