/*
 * Binds TerminalAccountModel as the TerminalAccountInteractor within Hilt's fragment component, so
 * the presenter sees only the interface.
 */
package ru.zenrenix.www.account.terminalaccount.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TerminalAccountDomainModule {

    @Binds
    fun bindTerminalAccountInteractor(model: TerminalAccountModel): TerminalAccountInteractor
}
