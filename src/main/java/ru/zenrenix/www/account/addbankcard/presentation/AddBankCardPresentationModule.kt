/*
 * Supplies BankCardOperationType to fragment-scoped bindings by reading it from the current
 * fragment's arguments.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.Provides
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

@Module
@InstallIn(FragmentComponent::class)
interface AddBankCardPresentationModule {

    companion object {

        @Provides
        fun provideBankCardType(fragment: Fragment): BankCardOperationType {
            // A missing argument and a value of another type both end in the same
            // IllegalArgumentException, thrown when the binding is resolved.
            return fragment.arguments
                ?.get(ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE)
                ?.let { it as? BankCardOperationType }
                ?: throw IllegalArgumentException("AddBankCardFragment: argument bankCardOperationType isn't specified")
        }
    }
}
