/*
 * Installs a binding in the fragment component: a request for OrderFiltersDistrsRepository there
 * receives OrderFiltersDistrsRepositoryImpl.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderFiltersDistrsDataModule {

    @Binds
    fun bindOrderFiltersDistrsRepository(repository: OrderFiltersDistrsRepositoryImpl): OrderFiltersDistrsRepository
}
