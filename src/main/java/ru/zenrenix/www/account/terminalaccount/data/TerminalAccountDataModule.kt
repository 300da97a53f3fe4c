/*
 * Binds TerminalAccountRepositoryImpl as the TerminalAccountRepository injected within Hilt's
 * fragment component.
 */
package ru.zenrenix.www.account.terminalaccount.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface TerminalAccountDataModule {

    @Binds
    fun bindTerminalAccountRepository(repository: TerminalAccountRepositoryImpl): TerminalAccountRepository
}
