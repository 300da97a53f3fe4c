/*
 * Receives the overlay buttons' events; only onBackClick has no default.
 */
package ru.zenrenix.www.core.presentation.view.mapview

interface MapViewWrapperListener {
    fun onBackClick()
    fun onAlarmClick() {}
    fun onZoomIn() {}
    fun onZoomOut() {}
    fun onLocationClick() {}
}
