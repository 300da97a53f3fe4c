/*
 * Binds WithdrawalRepositoryImpl as the WithdrawalRepository used within Hilt's fragment
 * component.
 */
package ru.zenrenix.www.account.withdrawal.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface WithdrawalDataModule {

    @Binds
    fun bindWithdrawalRepository(repository: WithdrawalRepositoryImpl): WithdrawalRepository
}
