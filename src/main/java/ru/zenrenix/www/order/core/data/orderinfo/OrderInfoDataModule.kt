/*
 * Hilt binding that hands OrderInfoRepositoryImpl to any code in the fragment component that asks
 * for OrderInfoRepository.
 */
package ru.zenrenix.www.order.core.data.orderinfo

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.core.domain.orderinfo.OrderInfoRepository

@Module
@InstallIn(FragmentComponent::class)
interface OrderInfoDataModule {

    @Binds
    fun bindOrderInfoRepository(repository: OrderInfoRepositoryImpl): OrderInfoRepository
}
