/*
 * Fun interface for a callback that takes the gesture flag and returns a Boolean.
 */
package ru.zenrenix.www.core.presentation.view.mapview

fun interface MapCameraChangeListener {

    fun onCameraChanged(isByGesture: Boolean): Boolean
}
