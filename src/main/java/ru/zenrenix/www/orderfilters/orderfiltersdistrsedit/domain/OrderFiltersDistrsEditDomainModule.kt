/*
 * A Hilt module for the fragment component: wherever a fragment injects
 * OrderFiltersDistrsEditInteractor, it gets OrderFiltersDistrsEditModel.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderFiltersDistrsEditDomainModule {

    @Binds
    fun bindOrderFiltersDistrsEditInteractor(model: OrderFiltersDistrsEditModel): OrderFiltersDistrsEditInteractor
}
