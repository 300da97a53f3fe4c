/*
 * Hilt module in the fragment component that binds the order network source and regular order
 * repository interfaces to their implementations, so fragment-level classes can inject the
 * interfaces.
 */
package ru.zenrenix.www.order.regularorder.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.core.data.OrderNetworkSourceImpl
import ru.zenrenix.www.order.core.domain.OrderNetworkSource
import ru.zenrenix.www.order.regularorder.domain.RegularOrderRepository

@Module
@InstallIn(FragmentComponent::class)
internal interface RegularOrderDataModule {

    @Binds
    fun bindOrderNetworkSource(
        orderNetworkSourceImpl: OrderNetworkSourceImpl
    ): OrderNetworkSource

    @Binds
    fun bindRegularOrderRepository(
        repository: RegularOrderRepositoryImpl
    ): RegularOrderRepository

}
