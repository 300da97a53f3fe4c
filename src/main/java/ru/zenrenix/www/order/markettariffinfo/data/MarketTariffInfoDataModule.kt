/*
 * Hilt binding, scoped to fragment components, that supplies MarketTariffInfoRepositoryImpl
 * wherever a MarketTariffInfoRepository is injected for this screen.
 */
package ru.zenrenix.www.order.markettariffinfo.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoRepository

@Module
@InstallIn(FragmentComponent::class)
interface MarketTariffInfoDataModule {

    @Binds
    fun bindMarketTariffInfoRepository(repository: MarketTariffInfoRepositoryImpl): MarketTariffInfoRepository
}
