/*
 * Hilt module for the fragment component that answers every injection of
 * OrderFiltersDistrsInteractor with OrderFiltersDistrsModel through an abstract @Binds.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderFiltersDistrsDomainModule {

    @Binds
    fun bindRefuseReasonInteractor(model: OrderFiltersDistrsModel): OrderFiltersDistrsInteractor
}
