/*
 * Provides the account for the LifePay screen from the fragment's arguments, under the
 * LifePayReplenishAccount qualifier that the model's constructor asks for.
 */
package ru.zenrenix.www.account.lifepayreplenish.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.toAccount
import ru.zenrenix.www.account.lifepayreplenish.domain.LifePayReplenishDomainModule.LifePayReplenishAccount
import ru.zenrenix.www.core.presentation.account.AccountParcelable

@Module
@InstallIn(FragmentComponent::class)
interface LifePayReplenishPresentationModule {

    companion object {

        /**
         * Throws IllegalArgumentException during injection when the arguments are absent or hold
         * something other than an AccountParcelable, so the screen cannot start without an
         * account.
         */
        @Provides
        @LifePayReplenishAccount
        fun provideAccount(fragment: Fragment): Account =
            (fragment.arguments?.get(LIFE_PAY_REPLENISH_ARGUMENT_ACCOUNT) as? AccountParcelable)
                ?.toAccount()
                ?: throw IllegalArgumentException("Argument account isn't specified")
    }
}
