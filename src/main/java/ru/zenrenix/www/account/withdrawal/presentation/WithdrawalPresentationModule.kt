package ru.zenrenix.www.account.withdrawal.presentation

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.toAccount
import ru.zenrenix.www.core.presentation.account.AccountParcelable

@Module
interface WithdrawalPresentationModule {
    companion object {

        @Provides
        fun provideAccount(fragment: Fragment): Account =
            (fragment.arguments?.get("WITHDRAWAL_ARGUMENT_ACCOUNT") as? AccountParcelable)
                ?.toAccount()
                ?: throw IllegalArgumentException("Argument account isn't specified")

    }
}
