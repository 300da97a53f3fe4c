/*
 * Drives the balance screen. On first attach it starts loading accounts, feature flags and
 * pay-gate settings through the interactor, then subscribes to the interactor's state stream and
 * turns each BalanceState into an account list and a list of management items. The loads only
 * trigger work, and their subscriptions do nothing on success, so render is the one place the
 * view's lists are updated. Clicks either forward an account id to the interactor or route to a
 * view navigation command. All subscriptions are disposed with the presenter through
 * disposeOnDestroy.
 */
package ru.zenrenix.www.account.balance.presentation

import io.reactivex.Completable
import javax.inject.Inject
import ru.zenrenix.www.account.balance.domain.BalanceInteractor
import ru.zenrenix.www.account.balance.domain.BalancePayGateSettings
import ru.zenrenix.www.account.balance.domain.BalanceState
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountItem
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountItemStatus
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountItemType
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountTitleItem
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal class BalancePresenter @Inject constructor(
    interactor: BalanceInteractor
) : BasePresenter<BalanceState, BalanceView, BalanceInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // mergeArrayDelayError runs all seven loads together and lets the rest finish if one
        // fails. The combined error arrives once at the end and is only logged.
        Completable.mergeArrayDelayError(
            interactor.getAccounts(),
            interactor.getIsOperationsEnabled(),
            interactor.getIsReplenishEnabled(),
            interactor.getIsLifePayReplenishEnabled(),
            interactor.getIsdWithdrawalEnabled(),
            interactor.getIsTerminalAccountsExist(),
            interactor.getIsVirtualCardEnabled()
        )
            .subscribe({}, { LogUtils.error(it) })
            .disposeOnDestroy()

        // Pay-gate settings are loaded separately because each one is skipped when it is already
        // loaded or loading.
        loadPayGateSettings()

        // Every state emission re-renders both lists in full.
        interactor.observeState()
            .subscribe({ render(it) }, { LogUtils.error(it) })
            .disposeOnDestroy()
    }

    /**
     * Only forwards the id. Nothing is rendered here.
     */
    fun onAccountClick(id: Long) {
        interactor.setCurrentAccount(id)
    }

    fun onItemClick(type: BalanceManagementAccountItemType) {
        // Reads the current account synchronously from interactor state. While none is selected,
        // the four account-bound types below do nothing, whereas safe deal, virtual card and
        // terminal accounts open regardless.
        val account = interactor.state.currentAccount.orElse(null)
        when (type) {
            BalanceManagementAccountItemType.OPERATIONS -> account?.let { viewState.showAccountOperations(it) }
            BalanceManagementAccountItemType.REPLENISH -> account?.let { viewState.showReplenishment(it) }
            BalanceManagementAccountItemType.LIFE_PAY_REPLENISH -> account?.let { viewState.showLifePayReplenishment(it) }
            BalanceManagementAccountItemType.WITHDRAWAL -> account?.let { viewState.showWithdrawal(it) }
            BalanceManagementAccountItemType.SAFE_DEAL -> viewState.showSafeDeal()
            BalanceManagementAccountItemType.VIRTUAL_CARD -> viewState.showVirtualCards()
            BalanceManagementAccountItemType.TERMINAL_ACCOUNTS -> viewState.showTerminalAccounts()
        }
    }

    /**
     * Pairs each cached setting with its loader and starts only the loaders whose setting is
     * neither Success nor InProgress, so Undefined and Failure are requested. For example, with
     * replenish Success, withdrawal Failure and safe deal InProgress, only withdrawal is loaded.
     */
    private fun loadPayGateSettings() {
        val state = interactor.state
        listOf(
            state.replenishPayGateSettings to interactor::getReplenishPayGateSettings,
            state.withdrawalPayGateSettings to interactor::getWithdrawalPayGateSettings,
            state.safeDealPayGateSettings to interactor::getSafeDealPayGateSettings
        )
            .filter { (settings, _) -> settings !is BalancePayGateSettings.Success && settings != BalancePayGateSettings.InProgress }
            .forEach { (_, load) ->
                load()
                    .subscribe({}, { LogUtils.error(it) })
                    .disposeOnDestroy()
            }
    }

    /**
     * Accounts and the item list are sent as two separate AddToEndSingle commands.
     */
    private fun render(state: BalanceState) {
        viewState.renderAccounts(state.accounts.map { AccountItem.fromAccount(it) })
        viewState.renderList(state.toListItems())
    }

    /**
     * Pay-gate backed items show their loading state; the safe deal is offered only once its
     * settings have come, since the dispatch server has no flag for it.
     */
    private fun BalanceState.toListItems(): List<BaseListItem> {
        // Each item gets a fixed id from 0 to 6 by type, no matter which others are shown, so ids
        // stay stable as flags change.
        val items = mutableListOf<BaseListItem>()
        if (isOperationsEnabled) {
            items += BalanceManagementAccountItem(0, BalanceManagementAccountItemType.OPERATIONS, BalanceManagementAccountItemStatus.SUCCESS)
        }
        if (isReplenishEnabled) {
            items += BalanceManagementAccountItem(1, BalanceManagementAccountItemType.REPLENISH, replenishPayGateSettings.toItemStatus())
        }
        if (isLifePayReplenishEnabled) {
            items += BalanceManagementAccountItem(2, BalanceManagementAccountItemType.LIFE_PAY_REPLENISH, BalanceManagementAccountItemStatus.SUCCESS)
        }
        if (isWithdrawalEnabled) {
            items += BalanceManagementAccountItem(3, BalanceManagementAccountItemType.WITHDRAWAL, withdrawalPayGateSettings.toItemStatus())
        }
        // Unlike replenish and withdrawal, this item is left out entirely while loading or after
        // failure, rather than shown with that status.
        if (safeDealPayGateSettings is BalancePayGateSettings.Success) {
            items += BalanceManagementAccountItem(4, BalanceManagementAccountItemType.SAFE_DEAL, BalanceManagementAccountItemStatus.SUCCESS)
        }
        if (isVirtualCardEnabled) {
            items += BalanceManagementAccountItem(5, BalanceManagementAccountItemType.VIRTUAL_CARD, BalanceManagementAccountItemStatus.SUCCESS)
        }
        if (isTerminalAccountsExist) {
            items += BalanceManagementAccountItem(6, BalanceManagementAccountItemType.TERMINAL_ACCOUNTS, BalanceManagementAccountItemStatus.SUCCESS)
        }
        // The title is prepended only when at least one item exists, so an all-disabled state
        // renders an empty list instead of a lone header.
        if (items.isNotEmpty()) {
            items.add(0, BalanceManagementAccountTitleItem())
        }
        return items
    }
}

/**
 * Undefined is shown as in progress, the same as InProgress. The when covers every setting kind,
 * so a new kind must be mapped here.
 */
private fun BalancePayGateSettings.toItemStatus(): BalanceManagementAccountItemStatus {
    return when (this) {
        BalancePayGateSettings.Undefined, BalancePayGateSettings.InProgress -> {
            BalanceManagementAccountItemStatus.IN_PROGRESS
        }
        is BalancePayGateSettings.Success -> BalanceManagementAccountItemStatus.SUCCESS
        is BalancePayGateSettings.Failure -> BalanceManagementAccountItemStatus.ERROR
    }
}
