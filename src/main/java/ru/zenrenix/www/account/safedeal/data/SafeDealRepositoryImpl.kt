/*
 * Serves the safe deal account screens through AccountNetworkApi, with every call scoped to the
 * market crew id read from AccountNetwork. Read calls map response models to domain objects with
 * toPayGateSettings, toBankCard, toCreateBankCardResult and toAgreementText. Card removal and
 * choosing the current card return a Completable with no body to map. Settings, card creation,
 * card listing and agreement text are all tied to the DIRECT_PAYMENT operation type.
 */
package ru.zenrenix.www.account.safedeal.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.data.BankCardOperationTypeResponse
import ru.zenrenix.www.account.core.data.CreateBankCardAttributesRequest
import ru.zenrenix.www.account.core.data.CreateBankCardDataRequest
import ru.zenrenix.www.account.core.data.CreateBankCardRequest
import ru.zenrenix.www.account.core.data.SetCurrentSafeDealBankCardAttributesRequest
import ru.zenrenix.www.account.core.data.SetCurrentSafeDealBankCardDataRequest
import ru.zenrenix.www.account.core.data.SetCurrentSafeDealBankCardRequest
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.account.safedeal.domain.SafeDealRepository
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

class SafeDealRepositoryImpl @Inject constructor(
    private val accountNetwork: AccountNetwork,
    private val networkApi: AccountNetworkApi
) : SafeDealRepository {

    /**
     * Settings are requested only for DIRECT_PAYMENT, passing the raw value from
     * BankCardOperationType as operationType.
     */
    override fun getPayGateSettings(): Single<PayGateSettings> {
        return networkApi.getPayGateSettings(
            marketCrewId = accountNetwork.getMarketCrewId(),
            operationType = BankCardOperationType.DIRECT_PAYMENT.value
        ).map { it.toPayGateSettings() }
    }

    /**
     * Whichever endpoint is used, only confirmed cards whose operation type is DIRECT_PAYMENT are
     * returned, so an empty list can mean no card of this type rather than no cards at all.
     */
    override fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>> {
        // isCardAdded chooses the endpoint: true calls getBankCardsAfterAdding and false calls
        // getBankCards. Both results go through the same filter and mapping below.
        return if (isCardAdded) {
            networkApi.getBankCardsAfterAdding(
                marketCrewId = accountNetwork.getMarketCrewId()
            )
        } else {
            networkApi.getBankCards(
                marketCrewId = accountNetwork.getMarketCrewId()
            )
        }
            .map { response ->
                response.data
                    .filter { it.attributes.operationType == BankCardOperationTypeResponse.DIRECT_PAYMENT && it.attributes.isAuthorized == true }
                    .map { it.toBankCard() }
            }
    }

    /**
     * The market crew id is passed twice, once as a call argument and once inside the request
     * attributes, and both copies are read from accountNetwork. The response is mapped to a
     * CreateBankCardResult.
     */
    override fun createBankCard(): Single<CreateBankCardResult> {
        return networkApi.createBankCard(
            marketCrewId = accountNetwork.getMarketCrewId(),
            request = CreateBankCardRequest(
                data = CreateBankCardDataRequest(
                    attributes = CreateBankCardAttributesRequest(
                        marketCrewId = accountNetwork.getMarketCrewId(),
                        operationType = BankCardOperationType.DIRECT_PAYMENT.value
                    )
                )
            )
        ).map { it.toCreateBankCardResult() }
    }

    /**
     * The card id is passed on unchanged, and the Completable only reports whether the network
     * call completed or failed.
     */
    override fun removeBankCard(bankCardId: String): Completable {
        return networkApi.removeBankCard(
            marketCrewId = accountNetwork.getMarketCrewId(),
            bankCardId = bankCardId
        )
    }

    /**
     * The request body carries only default attributes; the card to mark as current is identified
     * by bankCardId together with the market crew id.
     */
    override fun setCurrentBankCard(bankCardId: String): Completable {
        return networkApi.setCurrentSafeDealBankCard(
            marketCrewId = accountNetwork.getMarketCrewId(),
            bankCardId = bankCardId,
            request = SetCurrentSafeDealBankCardRequest(
                data = SetCurrentSafeDealBankCardDataRequest(
                    attributes = SetCurrentSafeDealBankCardAttributesRequest()
                )
            )
        )
    }

    /**
     * The agreement text is fetched for DIRECT_PAYMENT, the same operation type used for settings
     * and card creation.
     */
    override fun getAgreementText(): Single<String> {
        return networkApi.getAgreementText(
            marketCrewId = accountNetwork.getMarketCrewId(),
            operationType = BankCardOperationType.DIRECT_PAYMENT.value
        ).map { it.toAgreementText() }
    }
}
