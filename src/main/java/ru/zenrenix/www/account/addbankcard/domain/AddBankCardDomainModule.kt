/*
 * Binds AddBankCardModel as AddBankCardInteractor in Hilt's fragment component, so fragments
 * injecting the interactor receive the model.
 */
package ru.zenrenix.www.account.addbankcard.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface AddBankCardDomainModule {

    @Binds
    fun bindAddBankCardInteractor(model: AddBankCardModel): AddBankCardInteractor
}
