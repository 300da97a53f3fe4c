/*
 * Provides the OrderListCategory for each order list fragment by reading the parcelable category
 * from the fragment arguments and converting it to the domain type. The provider runs inside the
 * fragment's Hilt component, so the arguments set by OrderListFragment.newInstance must exist when
 * injection happens.
 */
package ru.zenrenix.www.order.orderlist.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.order.OrderListCategoryParcelable
import ru.zenrenix.www.order.orderlist.domain.OrderListCategory

/**
 * Exhaustive when with no else, so each parcelable category maps to exactly one domain category;
 * the parking case carries its parkingId across.
 */
internal fun OrderListCategoryParcelable.toOrderListCategory(): OrderListCategory {
    return when (this) {
        OrderListCategoryParcelable.CategoryFreeParcelable ->
            OrderListCategory.CategoryFree

        OrderListCategoryParcelable.CategoryFreePreParcelable ->
            OrderListCategory.CategoryFreePre

        OrderListCategoryParcelable.CategoryMyPreParcelable ->
            OrderListCategory.CategoryMyPre

        OrderListCategoryParcelable.CategoryMyQueueParcelable ->
            OrderListCategory.CategoryMyQueue

        is OrderListCategoryParcelable.CategoryParkingParcelable ->
            OrderListCategory.CategoryParking(parkingId)
    }
}

@Module
@InstallIn(FragmentComponent::class)
interface OrderListPresentationModule {

    companion object {

        @Provides
        fun provideOrderListCategory(fragment: Fragment): OrderListCategory {
            // A missing argument and one of another type both become null through the safe cast
            // and end in IllegalArgumentException.
            return (fragment.arguments?.get(OrderListFragment.ARGUMENT_ORDER_CATEGORY) as? OrderListCategoryParcelable)
                ?.toOrderListCategory()
                ?: throw IllegalArgumentException("OrderListFragment: argument orderCategory isn't specified")
        }
    }
}
