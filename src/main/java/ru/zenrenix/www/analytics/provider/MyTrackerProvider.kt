package ru.zenrenix.www.analytics.provider

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.utils.Logger

/**
 * The MyTracker SDK is not part of this build, so events are written to the app log instead of
 * being sent to the tracker.
 */
class MyTrackerProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : AnalyticsProvider {

    override fun trackEvent(name: String) {
        Logger.info("event ${context.packageName}: $name")
    }
}
