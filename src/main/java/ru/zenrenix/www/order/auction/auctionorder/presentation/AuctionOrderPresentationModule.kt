/*
 * Supplies the fragment-scoped order id and order category to the auction order graph. Both values
 * are read from the fragment's arguments when they are injected. The qualifier keeps the Int apart
 * from other Int bindings.
 */
package ru.zenrenix.www.order.auction.auctionorder.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderCategory
import ru.zenrenix.www.order.auction.auctionorder.domain.AuctionOrderDomainModule

@Module
@InstallIn(FragmentComponent::class)
interface AuctionOrderPresentationModule {

    companion object {

        @Provides
        @AuctionOrderDomainModule.AuctionOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // Bundle.getInt returns 0 for a missing key, so the exception is raised only when the
            // fragment has no arguments at all.
            return fragment.arguments?.getInt(AuctionOrderFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("AuctionOrderFragment: argument orderId isn't specified")
        }

        @Provides
        fun provideOrderCategory(fragment: Fragment): AuctionOrderCategory {
            // A missing entry or one of another type becomes null through the safe cast and ends
            // in the exception. Otherwise it is mapped to the domain category.
            return (fragment.arguments?.get(AuctionOrderFragment.ARGUMENT_ORDER_CATEGORY) as? AuctionOrderCategoryParcelable)
                ?.toAuctionOrderCategory()
                ?: throw IllegalArgumentException("AuctionOrderFragment: argument orderCategory isn't specified")
        }
    }
}
