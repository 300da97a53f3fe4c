/*
 * Binds OrderStatRepositoryImpl as the OrderStatRepository for classes injected in the fragment
 * component.
 */
package ru.zenrenix.www.menu.orderstat.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface OrderStatDataModule {

    @Binds
    fun bindOrderStatRepository(repository: OrderStatRepositoryImpl): OrderStatRepository
}
