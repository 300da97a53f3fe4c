/*
 * On create, this starts the location sender and plays a sound each time location availability
 * flips. Availability turns true on each fix. It turns false after the configured silence or when
 * the provider status goes off. When a provider turns back on, nothing plays until a fix comes.
 * Both subscriptions end with the controller.
 */
package ru.zenrenix.www.location.controller

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.data.location.LocationSource
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.media.MediaWrapper
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEvent

/**
 * Отправляет геолокацию на сервер и проигрывает звуки появления и потери геолокации:
 * геолокация потеряна, если провайдер выключен или новых точек нет дольше заданной задержки.
 */
class LocationController @Inject constructor(
    private val locationSource: LocationSource,
    private val mediaWrapper: MediaWrapper,
    private val locationSender: LocationSender,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            locationSender.start(),
            observeIsLocationAvailable()
                .subscribe({ isAvailable ->
                    mediaWrapper.playSoundEvent(
                        if (isAvailable) SoundEvent.NEW_LOCATION else SoundEvent.LOSE_LOCATION,
                        false
                    )
                }, LogUtils::error)
        )
    }

    private fun observeIsLocationAvailable(): Observable<Boolean> {
        // Starting from false and skipping that first value means only changes play sounds:
        // nothing plays at startup, and the first fix plays NEW_LOCATION.
        return Observable.merge(
            locationSource.observeLocation()
                .switchMap {
                    // switchMap cancels the pending timer on each fix. For example, with a
                    // 30-second delay, fixes at 0 s and 20 s give true, then false at 50 s.
                    Observable.just(true).concatWith(
                        Observable.timer(appPreference.loseLocationSoundDelay, TimeUnit.SECONDS).map { false }
                    )
                },
            locationSource.observeLocationStatus().filter { !it }
        )
            .startWith(false)
            .distinctUntilChanged()
            .skip(1)
    }
}
