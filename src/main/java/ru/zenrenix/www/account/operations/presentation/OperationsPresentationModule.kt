/*
 * Hilt module in the fragment component that supplies the qualified OperationsAccount from the
 * hosting fragment's arguments. It reads the AccountParcelable stored under
 * OPERATIONS_ARGUMENT_ACCOUNT and converts it to the domain Account. A missing bundle, a missing
 * key or a value of another type fails injection with IllegalArgumentException.
 */
package ru.zenrenix.www.account.operations.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.toAccount
import ru.zenrenix.www.account.operations.domain.OperationsDomainModule.OperationsAccount
import ru.zenrenix.www.core.presentation.account.AccountParcelable

@Module
@InstallIn(FragmentComponent::class)
interface OperationsPresentationModule {

    companion object {

        @Provides
        @OperationsAccount
        fun provideAccount(fragment: Fragment): Account =
            (fragment.arguments?.get(OPERATIONS_ARGUMENT_ACCOUNT) as? AccountParcelable)
                ?.toAccount()
                ?: throw IllegalArgumentException("Argument account isn't specified")
    }
}

const val OPERATIONS_ARGUMENT_ACCOUNT = "OPERATIONS_ARGUMENT_ACCOUNT"
