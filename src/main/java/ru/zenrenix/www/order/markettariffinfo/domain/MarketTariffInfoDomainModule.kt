/*
 * Binds MarketTariffInfoModel as the screen's interactor and declares the two qualifiers that tell
 * the injected order id and order category apart; the presentation module provides both from
 * fragment arguments.
 */
package ru.zenrenix.www.order.markettariffinfo.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface MarketTariffInfoDomainModule {

    @Binds
    fun bindMarketTariffInfoInteractor(model: MarketTariffInfoModel): MarketTariffInfoInteractor

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MarketTariffInfoOrderId

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MarketTariffInfoOrderCategory
}
