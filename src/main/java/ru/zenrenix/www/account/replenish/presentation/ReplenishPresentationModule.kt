/*
 * Provides the Account that the replenish domain code asks for under the ReplenishAccount
 * qualifier, taken from the fragment's arguments for each fragment.
 */
package ru.zenrenix.www.account.replenish.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.toAccount
import ru.zenrenix.www.account.replenish.domain.ReplenishDomainModule.ReplenishAccount
import ru.zenrenix.www.core.presentation.account.AccountParcelable

@Module
@InstallIn(FragmentComponent::class)
interface ReplenishPresentationModule {

    companion object {
        @Provides
        @ReplenishAccount
        fun provideAccount(fragment: Fragment): Account {
            // Throws IllegalArgumentException if the argument is missing or is not an
            // AccountParcelable, so the screen cannot be built without an account.
            val accountParcelable = fragment.arguments?.get(REPLENISH_ARGUMENT_ACCOUNT) as? AccountParcelable

            return accountParcelable
                ?.toAccount()
                ?: throw IllegalArgumentException("Argument account isn't specified")
        }
    }
}
