/*
 * Binds WithdrawalModel as the WithdrawalInteractor within Hilt's fragment component, so the
 * presenter depends only on the interface.
 */
package ru.zenrenix.www.account.withdrawal.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface WithdrawalDomainModule {

    @Binds
    fun bindWithdrawalInteractor(model: WithdrawalModel): WithdrawalInteractor
}
