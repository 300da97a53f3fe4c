/*
 * Streams how distance is measured, updated from received bytes.
 */
package ru.zenrenix.www.core.data.network.distancedetermination

import io.reactivex.Observable

interface DistanceDeterminationNetwork {

    fun observeDistanceDetermination(): Observable<DistanceDeterminationType>

    fun receiveDistanceDetermination(inBuffer: ByteArray)
}
