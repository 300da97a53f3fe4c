/*
 * Supplies the Set of order ids that the new free orders model is built with, read from the
 * fragment's arguments.
 */
package ru.zenrenix.www.order.newfreeorders.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewFreeOrdersPresentationModule {

    companion object {

        @Provides
        fun provideOrderIds(fragment: Fragment): Set<Int> {
            // Only a missing array, or no arguments at all, throws; an empty array gives an empty
            // set.
            return fragment.arguments?.getIntArray(NewFreeOrdersFragment.ARGUMENT_PARKING_ORDER_IDS)?.toSet()
                ?: throw IllegalArgumentException("NewFreeOrdersFragment: argument orderIds isn't specified")
        }
    }
}
