/*
 * Tells Hilt to supply LifePayReplenishRepositoryImpl wherever a LifePayReplenishRepository is
 * injected in fragment-scoped components.
 */
package ru.zenrenix.www.account.lifepayreplenish.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface LifePayReplenishDataModule {

    @Binds
    fun bindLifePayReplenishRepository(repository: LifePayReplenishRepositoryImpl): LifePayReplenishRepository
}
