/*
 * Provides the fragment's DatePeriodEnum to Hilt from the int stored in the arguments bundle,
 * defaulting to DAY when arguments are missing or the conversion gives null.
 */
package ru.zenrenix.www.menu.orderstat.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Provides
import ru.zenrenix.www.menu.dashboard.domain.DatePeriodEnum
import ru.zenrenix.www.menu.dashboard.domain.toDatePeriodEnum

@Module
@InstallIn(FragmentComponent::class)
interface OrderStatPresentationModule {
    companion object {
        /**
         * Fragment-scoped, so each fragment receives the period type from its own arguments.
         */
        @Provides
        fun provideDatePeriodEnum(fragment: Fragment): DatePeriodEnum =
            fragment.arguments?.getInt("ARGUMENT_PERIOD_TYPE")?.toDatePeriodEnum() ?: DatePeriodEnum.DAY
            ?: throw IllegalArgumentException("AddBankCardFragment: argument bankCardOperationType isn't specified")
    }
}
