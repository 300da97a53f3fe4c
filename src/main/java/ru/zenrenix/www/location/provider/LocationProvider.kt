/*
 * Contract of a location backend; connect takes the listener that receives fixes and satellites.
 */
package ru.zenrenix.www.location.provider

import android.location.Location

/**
 * Источник геолокации устройства.
 */
interface LocationProvider {

    fun connect(locationProviderListener: LocationProviderListener)

    fun disconnect()

    fun isConnected(): Boolean

    fun getLastLocation(): Location?
}
