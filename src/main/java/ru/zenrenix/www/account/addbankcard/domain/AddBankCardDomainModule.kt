package ru.zenrenix.www.account.addbankcard.domain

import dagger.Binds
import dagger.Module

@Module
internal interface AddBankCardDomainModule {

    /**
     * Dagger supplies AddBankCardModel wherever AddBankCardInteractor is injected.
     */
    @Binds
    fun bindAddBankCardInteractor(model: AddBankCardModel): AddBankCardInteractor
}
