/*
 * Fun interface for a callback that takes nullable, untyped user data and returns a Boolean.
 */
package ru.zenrenix.www.core.presentation.view.mapview

fun interface MapMarkerClickListener {

    fun onMarkerClick(userData: Any?): Boolean
}
