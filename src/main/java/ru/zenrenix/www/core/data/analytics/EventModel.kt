/*
 * An analytics event, identified only by its name.
 */
package ru.zenrenix.www.core.data.analytics

data class EventModel(val name: String)
