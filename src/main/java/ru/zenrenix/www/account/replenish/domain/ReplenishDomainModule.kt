/*
 * Hilt module that binds ReplenishModel as ReplenishInteractor and declares the ReplenishAccount
 * qualifier under which ReplenishModel receives its Account.
 */
package ru.zenrenix.www.account.replenish.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface ReplenishDomainModule {

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class ReplenishAccount

    @Binds
    fun bindReplenishInteractor(model: ReplenishModel): ReplenishInteractor
}
