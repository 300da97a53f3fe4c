package ru.zenrenix.www.account.replenish.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface ReplenishDomainModule {

    @Binds
    fun bindReplenishInteractor(model: ReplenishModel): ReplenishInteractor
}
