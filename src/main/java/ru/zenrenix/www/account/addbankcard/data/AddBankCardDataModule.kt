/*
 * Binds AddBankCardRepositoryImpl as AddBankCardRepository in Hilt's fragment component, so
 * fragment-level graphs receiving the interface get this implementation.
 */
package ru.zenrenix.www.account.addbankcard.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface AddBankCardDataModule {

    @Binds
    fun bindAddBankCardRepository(repository: AddBankCardRepositoryImpl): AddBankCardRepository
}
