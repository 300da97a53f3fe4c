/*
 * Keeps the locale settings table in step with the server. Each time the currency name or the
 * miles flag changes, the pair is written to LocaleSettingsDao on the IO scheduler. The
 * subscription starts in onCreate and is disposed with the controller; an error ends it and is
 * only logged.
 */
package ru.zenrenix.www.settings.controller

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.network.locale.LocaleSettingsNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Stores the currency and the distance unit the server sets, for the screens that read them from
 * [LocaleSettingsDao].
 */
class LocaleSettingsController @Inject constructor(
    private val localeSettingsNetwork: LocaleSettingsNetwork,
    private val localeSettingsDao: LocaleSettingsDao
) : BaseSimpleController() {

    override fun onCreate() {
        // combineLatest waits until both sources have emitted, so the miles flag starts with false
        // and a row is written as soon as the currency arrives. An empty currency name is stored
        // as DEFAULT_CURRENCY, while a non-empty one such as "EUR" is kept. Every change writes a
        // full entity, so a currency followed by miles true gives two writes.
        disposeOnDestroy(
            Observables.combineLatest(
                localeSettingsNetwork.observeCurrencyName()
                    .map { it.ifEmpty { LocaleSettingsDao.DEFAULT_CURRENCY } },
                localeSettingsNetwork.observeUseMilesAndFeet().startWith(Observable.just(false))
            )
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { (currencyName, isUsedMiles) ->
                        localeSettingsDao.insertOrUpdate(LocaleSettingsEntity(currencyName = currencyName, isUsedMiles = isUsedMiles))
                    },
                    onError = LogUtils::error
                )
        )
    }
}
