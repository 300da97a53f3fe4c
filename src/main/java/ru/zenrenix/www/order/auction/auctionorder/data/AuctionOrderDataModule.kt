/*
 * Hilt binding that gives AuctionOrderRepositoryImpl to every injection point of
 * AuctionOrderRepository inside a fragment's component.
 */
package ru.zenrenix.www.order.auction.auctionorder.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuctionOrderDataModule {

    @Binds
    fun bindAuctionOrderRepository(repository: AuctionOrderRepositoryImpl): AuctionOrderRepository
}
