/*
 * Balance data comes from AccountNetwork streams of accounts and per-feature settings, and from
 * the pay-gate REST API for settings that depend on an operation type. Most methods map one
 * settings stream to a single flag; getAccounts joins the accounts with the locale's currency
 * name.
 */
package ru.zenrenix.www.account.balance.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.account.core.data.AccountNetworkApi
import ru.zenrenix.www.account.core.data.toAccount
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.domain.PayGateSettings
import ru.zenrenix.www.core.data.database.dao.locale.LocaleSettingsDao
import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.network.account.AccountFullResponse
import ru.zenrenix.www.core.data.network.account.AccountNetwork
import ru.zenrenix.www.core.presentation.account.BankCardOperationType

internal class BalanceRepositoryImpl @Inject constructor(
    private val accountNetwork: AccountNetwork,
    private val networkApi: AccountNetworkApi,
    private val localeSettingsDao: LocaleSettingsDao
) : BalanceRepository {

    /**
     * Each subscription triggers a fresh accounts request. combineLatest emits only after both
     * streams have produced a value, then again when either changes, so a change of locale
     * currency relabels the same accounts without a new request.
     */
    override fun getAccounts(): Observable<List<Account>> =
        Observable.combineLatest(
            accountNetwork.observeAccounts()
                .doOnSubscribe { accountNetwork.requestAccounts() },
            localeSettingsDao.observeLocaleSettings().subscribeOn(Schedulers.io()),
            BiFunction { accounts: List<AccountFullResponse>, localeSettings: LocaleSettingsEntity ->
                accounts.map { it.toAccount(localeSettings.currencyName) }
            }
        )

    override fun getIsOperationsEnabled(): Observable<Boolean> =
        accountNetwork.observeAccountOperationsSettings().map { it.isEnabled }

    /**
     * Reads its own flag from the same replenish settings stream that getIsReplenishEnabled uses.
     */
    override fun getIsLifePayReplenishEnabled(): Observable<Boolean> =
        accountNetwork.observeReplenishSettings().map { it.isLifePayReplenishEnabled }

    /**
     * True when at least one terminal account exists; an empty list gives false.
     */
    override fun getIsTerminalAccountsExist(): Observable<Boolean> =
        accountNetwork.observeTerminalAccounts().map { it.isNotEmpty() }

    /**
     * The market crew id is read when this method is called, not when the returned Single is
     * subscribed; operationType.value is sent as the operation_type query.
     */
    override fun getPayGateSettings(operationType: BankCardOperationType): Single<PayGateSettings> =
        networkApi.getPayGateSettings(accountNetwork.getMarketCrewId(), operationType.value)
            .map { it.toPayGateSettings() }

    override fun getIsReplenishEnabled(): Observable<Boolean> =
        accountNetwork.observeReplenishSettings().map { it.isEnabled }

    override fun getIsVirtualCardEnabled(): Observable<Boolean> =
        accountNetwork.observeVirtualAccountSettings().map { it.isEnabled }

    override fun getIsWithdrawalEnabled(): Observable<Boolean> =
        accountNetwork.observeWithdrawalSettings().map { it.isEnabled }
}
