/*
 * Tracks three separate reasons to block the driver: a timed block deadline, a balance block and a
 * missing-coordinates block. Each reason sits in a BehaviorSubject with a default value, so
 * combineLatest in observeDriverBlock emits at once. After that it emits again whenever any one
 * reason changes.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDateTime
import java.util.Optional
import javax.inject.Inject
import kotlin.math.abs
import ru.zenrenix.www.core.data.network.driverblock.DriverBlockNetwork
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond

class DriverBlockNetworkImpl @Inject constructor() : DriverBlockNetwork {

    private val blockTimeSubject: BehaviorSubject<Optional<LocalDateTime>> =
        BehaviorSubject.createDefault(Optional.empty())
    private val blockByBalanceSubject = BehaviorSubject.createDefault(false)
    private val blockByNoCoordsSubject = BehaviorSubject.createDefault(false)

    override fun observeBlockByNoCoords(): Observable<Boolean> = blockByNoCoordsSubject

    override fun observeBlockedByBalance(): Observable<Boolean> = blockByBalanceSubject

    override fun observeDriverBlock(): Observable<Boolean> {
        return Observable.combineLatest(
            observeDriverBlockingTime(),
            observeBlockByNoCoords(),
            observeBlockedByBalance()
        ) { t1: Optional<LocalDateTime>, t2: Boolean, t3: Boolean ->
            t3 || t2 || t1.isPresent && t1.get().isAfter(LocalDateTime.now())
        }
    }

    override fun observeDriverBlockingTime(): Observable<Optional<LocalDateTime>> =
        blockTimeSubject

    /**
     * blockingSeconds counts forward from now. Zero or a negative value clears the timed block.
     */
    override fun receiveDriverBlockTime(blockingSeconds: Int) {
        if (blockingSeconds > 0) {
            val newDateTime = LocalDateTime.now().plusSeconds(blockingSeconds.toLong())
            blockTimeSubject.value?.let {
                if (it.isPresent) {
                    // Using the toEpochSecond extension, this measures how far the stored deadline
                    // is from the new one. Example: stored 10:00:00 and new 10:00:30 give 30,
                    // which is under 60, so the old deadline is kept. Repeated packets therefore
                    // do not re-emit for small drifts.
                    val diffSeconds = abs(it.get().minusSeconds(newDateTime.toEpochSecond()).toEpochSecond())
                    if (diffSeconds >= 60) {
                        blockTimeSubject.onNext(Optional.of(newDateTime))
                    }
                } else {
                    blockTimeSubject.onNext(Optional.of(newDateTime))
                }
            } ?: blockTimeSubject.onNext(Optional.of(newDateTime))
        } else {
            blockTimeSubject.onNext(Optional.empty())
        }
    }

    override fun receiveBlockByBalance(inBuffer: ByteArray) {
        // Only a first byte of 1 means blocked; any other byte lifts the block. An empty buffer
        // throws here, since nothing catches the error.
        blockByBalanceSubject.onNext(inBuffer[0] == 1.toByte())
    }

    override fun receiveBlockByNoCoords(inBuffer: ByteArray) {
        blockByNoCoordsSubject.onNext(inBuffer[0] == 1.toByte())
    }
}
