/*
 * Binds OrderFiltersDistrsControlModel as the OrderFiltersDistrsControlInteractor that
 * fragment-scoped classes such as the presenter receive.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrscontrol.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderFiltersDistrsControlModule {

    @Binds
    fun bindOrderFiltersDistrsControlInteractor(model: OrderFiltersDistrsControlModel): OrderFiltersDistrsControlInteractor
}
