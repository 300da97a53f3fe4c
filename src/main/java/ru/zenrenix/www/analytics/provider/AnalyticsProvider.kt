/*
 * Analytics sink that takes an event by its name alone.
 */
package ru.zenrenix.www.analytics.provider

interface AnalyticsProvider {

    fun trackEvent(name: String)
}
