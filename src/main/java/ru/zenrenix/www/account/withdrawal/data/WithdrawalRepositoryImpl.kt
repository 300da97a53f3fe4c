/*
 * Fetches what a withdrawal needs from AccountNetwork and AccountNetworkApi: the current balance
 * of the injected account, the settings that bound the sum, the cards that can receive money, and
 * the withdrawal request itself. Streams from AccountNetwork are cut to their first value with
 * firstOrError, so each call returns one answer. A stream that completes without a value fails
 * with NoSuchElementException.
 */
package ru.zenrenix.www.account.withdrawal.data

import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.data.BankCardOperationTypeResponse
import ru.zenrenix.www.account.core.data.GetBankCardsDataResponse
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSettings
import ru.zenrenix.www.account.withdrawal.presentation.WithdrawalPresentationModule.WithdrawalAccount
import ru.zenrenix.www.core.data.network.account.AccountNetwork

class WithdrawalRepositoryImpl @Inject constructor(
    @WithdrawalAccount private val account: Account,
    private val accountNetwork: AccountNetwork,
    private val networkApi: AccountNetworkApi
) : WithdrawalRepository {

    override fun getAccount(): Single<Account> {
        return accountNetwork.observeAccounts()
            .firstOrError()
            .map { accounts ->
                accounts.firstOrNull { it.id.toLong() == account.id }
                    ?.let { account.copy(sum = it.sum) }
                    ?: account
            }
    }

    override fun getWithdrawalSettings(account: Account): Single<WithdrawalSettings> {
        return accountNetwork.observeWithdrawalSettings()
            .firstOrError()
            .map { settings ->
                WithdrawalSettings(
                    minSum = settings.minSum,
                    limitSum = maxOf(0f, account.sum - settings.blockedSum),
                    currency = account.currency,
                    information = settings.information
                )
            }
    }

    override fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>> {
        // After adding a card, a separate endpoint is asked; both endpoints take the market crew
        // id from AccountNetwork.
        val cards = if (isCardAdded) {
            networkApi.getBankCardsAfterAdding(accountNetwork.getMarketCrewId())
        } else {
            networkApi.getBankCards(accountNetwork.getMarketCrewId())
        }

        // Only confirmed cards bound for withdrawal can receive the money
        return cards.map { response ->
            response.data
                .filter { it.attributes.operationType == BankCardOperationTypeResponse.WITHDRAWAL && it.attributes.isAuthorized == true }
                .map(GetBankCardsDataResponse::toBankCard)
        }
    }

    override fun removeBankCard(bankCardId: String): Completable {
        return networkApi.removeBankCard(accountNetwork.getMarketCrewId(), bankCardId)
    }

    /**
     * The server answers with the day's withdrawn total. The value held before the request comes
     * first, once the answer is listened for: it sends the request and is skipped, so only the
     * answer to this request completes the Single.
     */
    override fun withdrawal(bankCardId: String, sum: Float): Single<Float> {
        // mergeWith subscribes the skip branch before the take branch, and publish shares one
        // upstream subscription, so the answer branch is listening before the take branch sends
        // the request. The timeout covers the whole exchange: no answer within 30 seconds fails
        // with TimeoutException.
        return accountNetwork.observeWithdrawalSum()
            .publish { sums ->
                sums.skip(1)
                    .mergeWith(sums.take(1).doOnNext { accountNetwork.requestWithdrawalSum(bankCardId, sum) }.ignoreElements())
            }
            .firstOrError()
            .map { it.sum }
            .timeout(WITHDRAWAL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    private companion object {
        const val WITHDRAWAL_TIMEOUT_SECONDS = 30L
    }
}
