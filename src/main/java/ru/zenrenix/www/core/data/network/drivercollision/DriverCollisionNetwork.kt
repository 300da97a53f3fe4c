/*
 * Streams an optional duplicate-driver flag, set by onNextDuplicateDriver and reset by
 * clearDuplicateDriver.
 */
package ru.zenrenix.www.core.data.network.drivercollision

import io.reactivex.Observable
import java.util.Optional

interface DriverCollisionNetwork {

    fun observeDuplicateDriver(): Observable<Optional<Boolean>>

    fun onNextDuplicateDriver(value: Boolean)

    fun clearDuplicateDriver()
}
