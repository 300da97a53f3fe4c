/*
 * Streams an optional flag for available car use, which is fed by received bytes or a
 * not-supported call; useAvailableCar reads it directly.
 */
package ru.zenrenix.www.core.data.network.availablecar

import io.reactivex.Observable
import java.util.Optional

interface AvailableCarNetwork {

    fun observeUseAvailableCar(): Observable<Optional<Boolean>>

    fun receiveUseAvailableCar(inBuffer: ByteArray)

    fun receiveNotSupportedAvailableCar()

    fun useAvailableCar(): Boolean
}
