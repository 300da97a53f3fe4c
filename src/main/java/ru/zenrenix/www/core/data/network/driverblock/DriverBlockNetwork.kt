/*
 * Streams driver blocking in four forms: by missing coordinates, by balance, a general block flag
 * and an optional blocking time. The time arrives as a count of seconds, while the other two
 * receive methods take raw bytes.
 */
package ru.zenrenix.www.core.data.network.driverblock

import io.reactivex.Observable
import java.time.LocalDateTime
import java.util.Optional

interface DriverBlockNetwork {

    fun observeBlockByNoCoords(): Observable<Boolean>

    fun observeBlockedByBalance(): Observable<Boolean>

    fun observeDriverBlock(): Observable<Boolean>

    fun observeDriverBlockingTime(): Observable<Optional<LocalDateTime>>

    fun receiveDriverBlockTime(blockingSeconds: Int)

    fun receiveBlockByBalance(inBuffer: ByteArray)

    fun receiveBlockByNoCoords(inBuffer: ByteArray)
}
