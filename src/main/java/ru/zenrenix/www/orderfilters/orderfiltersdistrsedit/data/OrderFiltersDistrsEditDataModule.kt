/*
 * Binds OrderFiltersDistrsEditRepositoryImpl as the OrderFiltersDistrsEditRepository inside
 * fragment components, for the edit screen's domain classes.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderFiltersDistrsEditDataModule {

    @Binds
    fun bindOrderFiltersDistrsEditRepository(repository: OrderFiltersDistrsEditRepositoryImpl): OrderFiltersDistrsEditRepository
}
