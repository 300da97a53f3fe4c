/*
 * Provides the waiting dialog's order id from the fragment's arguments, under
 * AuctionWaitingFragment.ARGUMENT_ORDER_ID.
 */
package ru.zenrenix.www.order.auction.auctionwaiting.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.auction.auctionwaiting.domain.AuctionWaitingDomainModule

/**
 * The waiting dialog's arguments; the name is the one the component lists.
 */
@Module
@InstallIn(FragmentComponent::class)
interface AuctionOrderPresentationModule {

    companion object {

        @Provides
        @AuctionWaitingDomainModule.AuctionWaitingOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // Throws only when the fragment has no arguments at all; a bundle without the key
            // yields getInt's default of 0.
            return fragment.arguments?.getInt(AuctionWaitingFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("AuctionWaitingFragment: argument orderId isn't specified")
        }
    }
}
