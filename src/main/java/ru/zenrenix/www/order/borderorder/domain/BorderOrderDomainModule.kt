/*
 * Binds BorderOrderInteractor to BorderOrderModel for fragment-scoped injection.
 */
package ru.zenrenix.www.order.borderorder.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface BorderOrderDomainModule {

    @Binds
    fun bindBorderOrderInteractor(model: BorderOrderModel): BorderOrderInteractor
}
