package ru.zenrenix.www.order.auction.auctionorder.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface AuctionOrderDomainModule {

    @Binds
    fun bindAuctionOrderInteractor(model: AuctionOrderModel): AuctionOrderInteractor

    /**
     * Keeps the auction order id apart from other Int bindings of the fragment component.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AuctionOrderId
}
