/*
 * Binds each order-related network interface to its implementation in the app-wide singleton
 * component. Code that injects one of these interfaces gets a single shared instance, so state
 * kept inside an implementation is the same for every caller. The module is an interface because
 * each binding is an abstract @Binds method with no body.
 */
package ru.zenrenix.www.core.data.network.order

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetworkImpl
import ru.zenrenix.www.core.data.network.OrderMarketNetworkImpl
import ru.zenrenix.www.core.data.network.ordermarket.OrderMarketNetwork
import ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetwork
import ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetworkImpl

@Module
@InstallIn(SingletonComponent::class)
interface OrderNetworkModule {

    @Binds
    @Singleton
    fun bindOrderNetwork(impl: OrderNetworkImpl): OrderNetwork

    @Binds
    @Singleton
    fun bindOrderSettingsNetwork(impl: OrderSettingsNetworkImpl): OrderSettingsNetwork

    @Binds
    @Singleton
    fun bindOrderMarketNetwork(impl: OrderMarketNetworkImpl): OrderMarketNetwork

    @Binds
    @Singleton
    fun bindSpecialEquipmentNetwork(impl: SpecialEquipmentNetworkImpl): SpecialEquipmentNetwork

    @Binds
    @Singleton
    fun bindRefuseReasonNetwork(impl: RefuseReasonNetworkImpl): RefuseReasonNetwork

    @Binds
    @Singleton
    fun bindOrderHistoryNetwork(impl: OrderHistoryNetworkImpl): OrderHistoryNetwork
}
