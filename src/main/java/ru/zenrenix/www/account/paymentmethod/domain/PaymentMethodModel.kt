/*
 * Holds the payment-account state and implements each interactor operation as a repository call
 * wrapped with ioToMain. Every operation sets isInProgress up front; success stores the account,
 * and an error clears the flag. Removing an account or changing its method chains a fresh list
 * load, whose first entry becomes the account.
 */
package ru.zenrenix.www.account.paymentmethod.domain

import io.reactivex.Completable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class PaymentMethodModel @Inject constructor(
  schedulers: RxSchedulers,
  private val repository: PaymentMethodRepository,
) : BaseModel<PaymentMethodState>(PaymentMethodState(), schedulers), PaymentMethodInteractor {

  override fun getAccount(): Completable {
    updateState(state.copy(isInProgress = true))
    return getPaymentAccount()
  }

  override fun addAccount(phone: String): Completable {
    updateState(state.copy(isInProgress = true))
    return repository.addPaymentAccount(phone)
      .ioToMain()
      .doOnSuccess {
        updateState(state.copy(account = Optional.ofNullable(it), isInProgress = false))
      }
      .doOnError {
        // Failure clears progress but keeps any account loaded earlier.
        updateState(state.copy(isInProgress = false))
      }
      .ignoreElement()
  }

  override fun revomeAccount(): Completable {
    updateState(state.copy(isInProgress = true))
    // get() throws on an empty Optional, so an account must already be loaded by getAccount or
    // addAccount.
    return repository.removePaymentAccount(state.account.get().id)
      .ioToMain()
      .doOnError {
        updateState(state.copy(isInProgress = false))
      }
      .andThen(getPaymentAccount())
  }

  override fun setPaymentMethod(isPaymentToAccount: Boolean): Completable {
    // Progress is set before the request and cleared on failure.
    updateState(state.copy(isInProgress = true))
    return repository.setAccountPaymentMethod(
      id = state.account.get().id,
      isSetToAccount = isPaymentToAccount
    ).ioToMain()
      .doOnError {
        updateState(state.copy(isInProgress = false))
      }
      .andThen(getPaymentAccount())
  }

  private fun getPaymentAccount(): Completable {
    return repository.getPaymentAccounts()
      .ioToMain()
      .doOnSuccess {
        // Only the first account is kept, so an empty list leaves the state with no account.
        updateState(state.copy(account = Optional.ofNullable(it.firstOrNull()), isInProgress = false))
      }
      .doOnError {
        updateState(state.copy(isInProgress = false))
      }
      .ignoreElement()
  }
}
