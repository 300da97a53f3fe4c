/*
 * Hilt binding that hands OrderInfoModel to any code in the fragment component that asks for
 * OrderInfoInteractor.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderInfoDomainModule {

    @Binds
    fun bindOrderInfoInteractor(model: OrderInfoModel): OrderInfoInteractor
}
