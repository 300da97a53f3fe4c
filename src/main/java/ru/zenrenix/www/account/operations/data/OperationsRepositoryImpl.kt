/*
 * Builds account and operation data by joining network streams with locally stored settings. Each
 * method pairs a network stream with a request call tied to subscription, so data is asked for
 * only when a caller subscribes. Accounts and settings are delivered as one-shot Singles, while
 * operations stay live and re-emit when any of their sources change. Operation rows take their
 * visibility flags from both the user's stored order settings and the network order history
 * settings.
 */
package ru.zenrenix.www.account.operations.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate

import javax.inject.Inject

import ru.zenrenix.www.account.core.data.toAccount
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.operations.domain.Operation
import ru.zenrenix.www.account.operations.domain.OperationsSettings
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.network.account.AccountFullResponse
import ru.zenrenix.www.core.data.network.account.AccountOperationResponse
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistoryNetwork
import ru.zenrenix.www.core.data.network.orderhistory.OrderHistorySettingsResponse
import ru.zenrenix.www.core.data.usersource.UserSource

class OperationsRepositoryImpl @Inject constructor(
    private val accountNetwork: AccountNetwork,
    private val orderHistoryNetwork: OrderHistoryNetwork,
    private val orderSettingsDao: OrderSettingsDao,
    private val localeSettingsDao: LocaleSettingsDao,
    private val userSource: UserSource
) : OperationsRepository {

    /**
     * combineLatest waits until both the account list and locale settings have emitted, then
     * firstOrError keeps only that first combined list and disposes the sources; a source ending
     * before both emit gives an error.
     */
    override fun getAccounts(): Single<List<Account>> =
        Observable.combineLatest(
            accountNetwork.observeAccounts()
                .doOnSubscribe { accountNetwork.requestAccounts() },
            localeSettingsDao.observeLocaleSettings().subscribeOn(Schedulers.io()),
            BiFunction { accounts: List<AccountFullResponse>, localeSettings: LocaleSettingsEntity ->
                accounts.map { it.toAccount(localeSettings.currencyName) }
            }
        )
            .firstOrError()

    /**
     * Unlike getAccounts this stays subscribed, so a new operations list, a user change or a
     * settings change each produce a remapped list once all three sources have emitted at least
     * once.
     */
    override fun getOperations(account: Account, date: LocalDate): Observable<List<Operation>> =
        Observable.combineLatest(
            accountNetwork.observeAccountOperations()
                .doOnSubscribe { accountNetwork.requestAccountOperations(account.id, date) },
            userSource.observeUser()
                .switchMap { user ->
                    orderSettingsDao.observeOrderSettings(user.id)
                }
                .subscribeOn(Schedulers.io()),
            orderHistoryNetwork.observeOrderHistorySettings(),
            Function3 { operations: List<AccountOperationResponse>,
                        orderSettings: OrderSettingsEntity,
                        orderHistorySettings: OrderHistorySettingsResponse ->
                operations.map {
                    // The user's order ID setting and the network order history setting become
                    // per-row flags.
                    it.toAccountOperation(
                        orderSettings.isOrderIdEnabled,
                        orderHistorySettings.isOrderHistoryEnabled
                    )
                }
            }
        )

    /**
     * Takes the first settings value already on the stream; no request is made here, unlike the
     * other methods.
     */
    override fun getOperationsSettings(): Single<OperationsSettings> =
        accountNetwork.observeAccountOperationsSettings()
            .firstOrError()
            .map { it.toOperationsSettings() }

    /**
     * The lookup for this order ID is requested on subscription, and the answer comes from the
     * network's matching Single.
     */
    override fun isOrderHistoryExist(orderId: Long): Single<Boolean> =
        orderHistoryNetwork.isOrderHistoryExist(orderId)
            .doOnSubscribe { orderHistoryNetwork.requestOrderHistoryById(orderId) }
}
