/*
 * Hilt bindings for the waiting dialog in the fragment component: AuctionWaitingModel serves the
 * interactor, and the qualifier marks the order id injected into it.
 */
package ru.zenrenix.www.order.auction.auctionwaiting.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface AuctionWaitingDomainModule {

    @Binds
    fun bindAuctionWaitingInteractor(model: AuctionWaitingModel): AuctionWaitingInteractor

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class AuctionWaitingOrderId
}
