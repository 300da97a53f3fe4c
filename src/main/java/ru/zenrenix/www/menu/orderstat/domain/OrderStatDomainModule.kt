/*
 * Binds OrderStatModel as the OrderStatInteractor for classes injected in the fragment component.
 */
package ru.zenrenix.www.menu.orderstat.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderStatDomainModule {

    @Binds
    fun bindOrderStatInteractor(model: OrderStatModel): OrderStatInteractor
}
