/*
 * Inside each fragment component, Hilt satisfies BalanceRepository injections with
 * BalanceRepositoryImpl.
 */
package ru.zenrenix.www.account.balance.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface BalanceDataModule {

    @Binds
    fun bindBalanceRepository(repository: BalanceRepositoryImpl): BalanceRepository
}
