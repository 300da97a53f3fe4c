/*
 * Binds NewFreeOrdersModel as the interactor of the new free orders screen within fragment
 * components.
 */
package ru.zenrenix.www.order.newfreeorders.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface NewFreeOrdersDomainModule {

    @Binds
    fun bindNewFreeOrdersInteractor(model: NewFreeOrdersModel): NewFreeOrdersInteractor
}
