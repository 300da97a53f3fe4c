package ru.zenrenix.www.account.withdrawal.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.BankCard
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSettings

interface WithdrawalRepository {

    /**
     * The account as the server has it now, so the limit follows the current balance.
     */
    fun getAccount(): Single<Account>

    fun getWithdrawalSettings(account: Account): Single<WithdrawalSettings>

    fun getBankCards(isCardAdded: Boolean): Single<List<BankCard>>

    fun removeBankCard(bankCardId: String): Completable

    /**
     * Emits the sum withdrawn today, as the server counts it after this request.
     */
    fun withdrawal(bankCardId: String, sum: Float): Single<Float>
}
