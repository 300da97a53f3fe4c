/*
 * Hilt module in the fragment component that binds ReplenishRepositoryImpl as the
 * ReplenishRepository that ReplenishModel receives.
 */
package ru.zenrenix.www.account.replenish.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface ReplenishDataModule {

    @Binds
    fun bindReplenishRepository(repository: ReplenishRepositoryImpl): ReplenishRepository
}
