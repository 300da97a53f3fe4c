/*
 * Sends an analytics event to whatever tracker implements it.
 */
package ru.zenrenix.www.core.data.analytics

interface AnalyticsSender {

    fun trackEvent(event: EventModel)
}
