/*
 * Binds the border order repository interface to BorderOrderRepositoryImpl for fragment-scoped
 * injection.
 */
package ru.zenrenix.www.order.borderorder.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.borderorder.domain.BorderOrderRepository

@Module
@InstallIn(FragmentComponent::class)
interface BorderOrderDataModule {

    @Binds
    fun bindBorderOrderRepository(repository: BorderOrderRepositoryImpl): BorderOrderRepository
}
