/*
 * Supplies the withdrawal screen's Account to fragment-scoped Hilt injection, taking it from the
 * hosting fragment's arguments.
 */
package ru.zenrenix.www.account.withdrawal.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.toAccount
import ru.zenrenix.www.core.presentation.account.AccountParcelable

@Module
@InstallIn(FragmentComponent::class)
interface WithdrawalPresentationModule {

    /**
     * Every account screen provides its Account in the one fragment component, so each one
     * qualifies its own.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class WithdrawalAccount

    companion object {

        /**
         * Reads the AccountParcelable stored under the account argument key and converts it to a
         * domain Account. A missing argument bundle, an absent key or a value of another type all
         * end in IllegalArgumentException, so the fragment must carry that argument before
         * injection runs.
         */
        @Provides
        @WithdrawalAccount
        fun provideAccount(fragment: Fragment): Account =
            (fragment.arguments?.get("WITHDRAWAL_ARGUMENT_ACCOUNT") as? AccountParcelable)
                ?.toAccount()
                ?: throw IllegalArgumentException("Argument account isn't specified")

    }
}
