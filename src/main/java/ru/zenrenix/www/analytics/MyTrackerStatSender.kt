/*
 * Analytics sender that passes only each event's name on to the injected AnalyticsProvider.
 */
package ru.zenrenix.www.analytics

import javax.inject.Inject
import ru.zenrenix.www.analytics.provider.AnalyticsProvider
import ru.zenrenix.www.core.data.analytics.AnalyticsSender
import ru.zenrenix.www.core.data.analytics.EventModel

class MyTrackerStatSender @Inject constructor(
    private val provider: AnalyticsProvider
) : AnalyticsSender {

    override fun trackEvent(event: EventModel) {
        provider.trackEvent(event.name)
    }
}
