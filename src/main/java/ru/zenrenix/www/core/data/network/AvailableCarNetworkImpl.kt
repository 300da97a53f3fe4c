/*
 * Holds the service's setting for the car amenities screen in a BehaviorSubject of
 * Optional<Boolean> that starts empty; the receive methods push values, observers get them as a
 * stream and useAvailableCar reads the latest one synchronously.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.availablecar.AvailableCarNetwork

/**
 * Реализация получения настройки использования экрана удобств автомобиля в заказе (AvailableCar)
 * с помощью полученных данных в сервисе сети
 */
class AvailableCarNetworkImpl @Inject constructor() : AvailableCarNetwork {

    // ----- Properties ----------------------------------------------------------------------------

    private val useAvailableCarSubject =
        BehaviorSubject.createDefault<Optional<Boolean>>(Optional.empty())

    // ----- Methods -------------------------------------------------------------------------------

    override fun observeUseAvailableCar(): Observable<Optional<Boolean>> {
        return useAvailableCarSubject
    }

    override fun receiveUseAvailableCar(inBuffer: ByteArray) {
        // Only the first byte counts: 1 gives true, any other value gives false, and an empty
        // array throws.
        useAvailableCarSubject.onNext(Optional.of(inBuffer[0].toInt() == 1))
    }

    override fun receiveNotSupportedAvailableCar() {
        useAvailableCarSubject.onNext(Optional.of(false))
    }

    override fun useAvailableCar(): Boolean {
        useAvailableCarSubject.value?.let {
            // An empty Optional, meaning nothing has been received yet, also yields false.
            return if (it.isPresent) it.get() else false
        }
        return false
    }
}
