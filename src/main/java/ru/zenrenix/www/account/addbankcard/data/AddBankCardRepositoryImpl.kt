/*
 * Implements the add-bank-card repository by calling AccountNetworkApi and mapping each response
 * to domain types. Every request carries the market crew id read from AccountNetwork when the
 * method runs. Settings, agreement text and card creation also send the injected operation type
 * value. The class keeps no state beyond its three injected collaborators.
 */
package ru.zenrenix.www.account.addbankcard.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.data.CreateBankCardAttributesRequest
import ru.zenrenix.www.account.core.data.CreateBankCardDataRequest
import ru.zenrenix.www.account.core.data.CreateBankCardRequest
import ru.zenrenix.www.account.core.data.FinishCreateBankCardAttributesRequest
import ru.zenrenix.www.account.core.data.FinishCreateBankCardDataRequest
import ru.zenrenix.www.account.core.data.FinishCreateBankCardRequest
import ru.zenrenix.www.account.core.data.GetBankCardsDataResponse
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.core.domain.CreateBankCardResult
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

/**
 * The operation type is a fixed val, so one instance serves a single kind of card operation.
 */
internal class AddBankCardRepositoryImpl @Inject constructor(
    private val bankCardOperationType: BankCardOperationType,
    private val networkApi: AccountNetworkApi,
    private val accountNetwork: AccountNetwork
) : AddBankCardRepository {

    /**
     * The crew id and operation type together select which settings come back.
     */
    override fun getPayGateSettings(): Single<PayGateSettings> {
        return networkApi
            .getPayGateSettings(accountNetwork.getMarketCrewId(), bankCardOperationType.value)
            .map { it.toPayGateSettings() }
    }

    override fun getAgreementText(): Single<String> {
        return networkApi
            .getAgreementText(accountNetwork.getMarketCrewId(), bankCardOperationType.value)
            .map { it.toAgreementText() }
    }

    /**
     * Raw form values go into the nested data/attributes request unchanged; nothing is trimmed or
     * validated here.
     */
    override fun createBankCard(
        phone: String,
        email: String,
        cardNumber: String,
        cardOwner: String,
        cardExpiryDate: String,
        cardCvv: String
    ): Single<CreateBankCardResult> {
        // getMarketCrewId is called twice, for the path and inside the attributes, and both calls
        // happen when createBankCard runs rather than on subscription.
        return networkApi.createBankCard(
            marketCrewId = accountNetwork.getMarketCrewId(),
            request = CreateBankCardRequest(
                data = CreateBankCardDataRequest(
                    attributes = CreateBankCardAttributesRequest(
                        clientPhone = phone,
                        clientEmail = email,
                        marketCrewId = accountNetwork.getMarketCrewId(),
                        operationType = bankCardOperationType.value,
                        cardNumber = cardNumber,
                        cardOwner = cardOwner,
                        cardExpiryDate = cardExpiryDate,
                        cardCvv = cardCvv
                    )
                )
            )
        ).map { it.toCreateBankCardResult() }
    }

    /**
     * The card id goes into both the path and the body; the sum is sent as Float.toString text, so
     * 10f becomes "10.0" and 1.5f becomes "1.5".
     */
    override fun finishCreateBankCard(bankCardId: String, sum: Float): Single<CreateBankCardResult> {
        return networkApi.finishCreateBankCard(
            marketCrewId = accountNetwork.getMarketCrewId(),
            bankCardId = bankCardId,
            request = FinishCreateBankCardRequest(
                data = FinishCreateBankCardDataRequest(
                    bankCardId = bankCardId,
                    attributes = FinishCreateBankCardAttributesRequest(
                        confirmPaymentAmount = sum.toString()
                    )
                )
            )
        ).map { it.toCreateBankCardResult() }
    }

    /**
     * Each entry of the response's data list maps to one BankCard; an empty data list yields an
     * empty list, not an error.
     */
    override fun getBankCardsAfterAdding(): Single<List<BankCard>> {
        return networkApi.getBankCardsAfterAdding(accountNetwork.getMarketCrewId())
            .map { response -> response.data.map(GetBankCardsDataResponse::toBankCard) }
    }
}
