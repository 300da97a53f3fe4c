/*
 * Hilt supplies BalanceModel for each BalanceInteractor injection inside a fragment component.
 */
package ru.zenrenix.www.account.balance.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface BalanceDomainModule {

    @Binds
    fun bindBalanceInteractor(model: BalanceModel): BalanceInteractor
}
