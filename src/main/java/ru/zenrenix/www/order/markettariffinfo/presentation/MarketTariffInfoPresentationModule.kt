/*
 * Turns the tariff fragment's arguments into the qualified order id and order category that the
 * model is built with; a missing value stops injection with IllegalArgumentException.
 */
package ru.zenrenix.www.order.markettariffinfo.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.core.presentation.toOrderCategory
import ru.zenrenix.www.order.markettariffinfo.domain.MarketTariffInfoDomainModule

@Module
@InstallIn(FragmentComponent::class)
internal interface MarketTariffInfoPresentationModule {

    companion object {

        @Provides
        @MarketTariffInfoDomainModule.MarketTariffInfoOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // Bundle.getInt gives 0 for a key the bundle lacks, so only a fragment without any
            // arguments reaches the exception.
            return fragment.arguments?.getInt(MarketTariffInfoFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("MarketTariffInfoFragment: argument orderId isn't specified")
        }

        @Provides
        @MarketTariffInfoDomainModule.MarketTariffInfoOrderCategory
        fun provideOrderCategory(fragment: Fragment): OrderCategory {
            // as? yields null both for a missing key and for a value of another type, and either
            // case throws.
            return (fragment.arguments?.get(MarketTariffInfoFragment.ARGUMENT_ORDER_CATEGORY) as? OrderCategoryParcelable)
                ?.toOrderCategory()
                ?: throw IllegalArgumentException("MarketTariffInfoFragment: argument orderCategory isn't specified")
        }
    }
}
