package ru.zenrenix.www.account.addbankcard.data

import dagger.Binds
import dagger.Module

@Module
internal interface AddBankCardDataModule {

    /**
     * Dagger supplies AddBankCardRepositoryImpl wherever AddBankCardRepository is injected.
     */
    @Binds
    fun bindAddBankCardRepository(repository: AddBankCardRepositoryImpl): AddBankCardRepository
}
