/*
 * Implements PaymentMethodRepository over PaymentMethodNetworkApi, turning domain calls on payment
 * accounts into virtual account requests. Each call reads the market crew id from AccountNetwork
 * when it is built; nothing is cached here. Reads map responses through toPaymentMethodAccount,
 * which fills defaults for missing attributes. Writes build the request envelope with only the
 * attribute they change and return the API's Completable as is. No schedulers are applied here.
 */
package ru.zenrenix.www.account.paymentmethod.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethod
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodAccount
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodRepository
import ru.zenrenix.www.core.data.network.account.AccountNetwork

class PaymentMethodRepositoryImpl @Inject constructor(
    private val accountNetwork: AccountNetwork,
    private val networkApi: PaymentMethodNetworkApi
) : PaymentMethodRepository {

    override fun getPaymentAccounts(): Single<List<PaymentMethodAccount>> {
        return networkApi.getVirtualAccounts(accountNetwork.getMarketCrewId())
            .map { response -> response.data.orEmpty().map { it.toPaymentMethodAccount() } }
    }

    override fun addPaymentAccount(phone: String): Single<PaymentMethodAccount?> {
        return networkApi.createVirtualAccount(
            marketCrewId = accountNetwork.getMarketCrewId(),
            request = VirtualAccountRequest(
                data = VirtualAccountDataRequest(attributes = VirtualAccountAttributesRequest(phone = phone))
            )
        ).map { it.data.toPaymentMethodAccount() }
    }

    override fun removePaymentAccount(id: String): Completable {
        return networkApi.removeVirtualAccount(accountNetwork.getMarketCrewId(), id)
    }

    override fun setAccountPaymentMethod(id: String, isSetToAccount: Boolean): Completable {
        // Only payment_to_account is sent; phone stays null and is therefore left out of the body.
        return networkApi.updateVirtualAccount(
            marketCrewId = accountNetwork.getMarketCrewId(),
            accountId = id,
            request = VirtualAccountRequest(
                data = VirtualAccountDataRequest(
                    attributes = VirtualAccountAttributesRequest(isPaymentToAccount = isSetToAccount)
                )
            )
        )
    }
}

/**
 * Missing attributes give a disabled account. A payment_method that matches neither known value,
 * or is absent, falls back to PAYMENT_TO_ACCOUNT.
 */
private fun VirtualAccountDataResponse.toPaymentMethodAccount() = PaymentMethodAccount(
    id = id,
    isPaymentEnabled = attributes?.isPaymentEnabled ?: false,
    paymentMethod = when (attributes?.paymentMethod) {
        "payment_to_card_lite" -> PaymentMethod.PAYMENT_TO_CARD_LITE
        "payment_to_sbp" -> PaymentMethod.PAYMENT_TO_SBP
        else -> PaymentMethod.PAYMENT_TO_ACCOUNT
    }
)
