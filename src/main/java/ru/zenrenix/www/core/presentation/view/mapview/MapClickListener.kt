/*
 * Fun interface for a callback that takes a latitude and longitude and returns a Boolean.
 */
package ru.zenrenix.www.core.presentation.view.mapview

fun interface MapClickListener {

    fun onClick(latitude: Double, longitude: Double): Boolean
}
