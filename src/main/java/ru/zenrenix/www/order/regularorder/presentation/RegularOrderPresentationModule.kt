/*
 * Supplies the order card's id and category from the fragment's arguments, under the qualifiers of
 * RegularOrderDomainModule, so that domain classes in the fragment component can inject them. Each
 * provider throws IllegalArgumentException when it can't read its argument, so the fragment has to
 * be created with them.
 */
package ru.zenrenix.www.order.regularorder.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.presentation.toOrderCategory
import ru.zenrenix.www.order.regularorder.domain.RegularOrderDomainModule

@Module
@InstallIn(FragmentComponent::class)
internal interface RegularOrderPresentationModule {

    companion object {

        @Provides
        @RegularOrderDomainModule.RegularOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // The elvis operator only catches null arguments: a Bundle that has arguments but no
            // order id key returns 0 from getInt, and 0 is then provided.
            return fragment.arguments?.getInt(RegularOrderFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("RegularOrderFragment: argument orderId isn't specified")
        }

        @Provides
        @RegularOrderDomainModule.RegularOrderCategory
        fun provideOrderCategory(fragment: Fragment): OrderCategory {
            // The safe cast turns a value of any other type into null, so a wrongly typed category
            // throws just like a missing one.
            return (fragment.arguments?.get(RegularOrderFragment.ARGUMENT_ORDER_CATEGORY) as? OrderCategoryParcelable)
                ?.toOrderCategory()
                ?: throw IllegalArgumentException("RegularOrderFragment: argument orderCategory isn't specified")
        }
    }
}
