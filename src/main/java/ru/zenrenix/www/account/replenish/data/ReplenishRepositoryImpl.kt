/*
 * Implements the replenish repository over AccountNetworkApi. Every network call gets the id from
 * accountNetwork.getMarketCrewId() as its first argument, and response objects are mapped to
 * domain types. Replenish settings are the exception: they are read from the first value of the
 * AccountNetwork settings stream and converted using the injected account's currency. Card listing
 * picks one of two endpoints and then filters the response. The payment calls wrap sum, currency
 * and the confirmation code into nested request objects.
 */
package ru.zenrenix.www.account.replenish.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.data.ReplenishAccountAttributesRequest
import ru.zenrenix.www.account.core.data.ReplenishAccountConfirmationMetaRequest
import ru.zenrenix.www.account.core.data.ReplenishAccountConfirmationRequest
import ru.zenrenix.www.account.core.data.ReplenishAccountDataRequest
import ru.zenrenix.www.account.core.data.ReplenishAccountRequest
import ru.zenrenix.www.account.core.data.BankCardOperationTypeResponse
import ru.zenrenix.www.account.core.data.GetBankCardsDataResponse
import ru.zenrenix.www.account.core.data.GetBankCardsResponse
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.replenish.domain.ReplenishAccountResult
import ru.zenrenix.www.account.replenish.domain.ReplenishSettings
import ru.zenrenix.www.account.replenish.domain.ReplenishDomainModule.ReplenishAccount
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

/**
 * The account comes in under the ReplenishAccount qualifier, and only its currency is read here,
 * in getReplenishSettings.
 */
class ReplenishRepositoryImpl @Inject constructor(
    @ReplenishAccount private val account: Account,
    private val accountNetwork: AccountNetwork,
    private val networkApi: AccountNetworkApi,
) : ReplenishRepository {

    /**
     * Passes the REPLENISH operation type value, so the pay-gate settings fetched are the ones for
     * replenishment and not for other card operations.
     */
    override fun getPayGateSettings(): Single<PayGateSettings> {
        return networkApi.getPayGateSettings(
            accountNetwork.getMarketCrewId(),
            BankCardOperationType.REPLENISH.value
        ).map { it.toPayGateSettings() }
    }

    override fun getReplenishSettings(): Single<ReplenishSettings> {
        // firstOrError takes only the first emitted settings and ends the Single, so later updates
        // on the stream are not seen. If the stream completes without emitting, the Single fails
        // with NoSuchElementException.
        return accountNetwork.observeReplenishSettings().firstOrError().map { settings ->
            settings.toReplenishSettings(account.currency)
        }
    }

    /**
     * The filter needs both conditions. A REPLENISH card whose isAuthorized is false or null is
     * dropped, and so is an authorized card of another operation type.
     */
    override fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>> {
        // isCardAdded only chooses the endpoint (getBankCardsAfterAdding versus getBankCards).
        // Both responses pass through the same filter and mapping.
        val cards = if (isCardAdded) {
            networkApi.getBankCardsAfterAdding(accountNetwork.getMarketCrewId())
        } else {
            networkApi.getBankCards(accountNetwork.getMarketCrewId())
        }

        // Only confirmed cards meant for replenishment are returned
        return cards.map { bankCardsResponse: GetBankCardsResponse ->
            bankCardsResponse.data
                .filter { it.attributes.operationType == BankCardOperationTypeResponse.REPLENISH && it.attributes.isAuthorized == true }
                .map(GetBankCardsDataResponse::toBankCard)
        }
    }

    /**
     * The network Completable is returned as is, so a failed removal surfaces as that
     * Completable's error.
     */
    override fun removeBankCard(bankCardId: String): Completable {
        return networkApi.removeBankCard(
            accountNetwork.getMarketCrewId(),
            bankCardId,
        )
    }

    /**
     * sum and currency are sent as the given strings, nested as ReplenishAccountRequest, then
     * ReplenishAccountDataRequest, then ReplenishAccountAttributesRequest, with no parsing or
     * checks here.
     */
    override fun replenishAccount(bankCardId: String, sum: String, currency: String): Single<ReplenishAccountResult> {
        return networkApi.replenishAccount(
            accountNetwork.getMarketCrewId(),
            bankCardId,
            ReplenishAccountRequest(
                ReplenishAccountDataRequest(
                    attributes = ReplenishAccountAttributesRequest(
                        sum = sum,
                        currency = currency,
                    ),
                )
            ),
        ).map { it.toReplenishAccountResult() }
    }

    /**
     * Uses the same toReplenishAccountResult mapping as replenishAccount, so re-reading a payment
     * by id yields the same result type.
     */
    override fun getReplenishAccountResult(paymentId: String): Single<ReplenishAccountResult> {
        return networkApi.getReplenishAccountResult(
            accountNetwork.getMarketCrewId(),
            paymentId,
        ).map { it.toReplenishAccountResult() }
    }

    /**
     * The code is wrapped in ReplenishAccountConfirmationMetaRequest inside
     * ReplenishAccountConfirmationRequest and sent for the given paymentId.
     */
    override fun confirmReplenishAccountByCode(paymentId: String, code: String): Completable {
        return networkApi.confirmReplenishAccount(
            accountNetwork.getMarketCrewId(),
            paymentId,
            ReplenishAccountConfirmationRequest(
                ReplenishAccountConfirmationMetaRequest(
                    code
                )
            )
        )
    }

    override fun removeReplenishAccount(paymentId: String): Completable {
        return networkApi.removeReplenishAccount(
            accountNetwork.getMarketCrewId(),
            paymentId,
        )
    }

}
