/*
 * Moxy view state for BalanceView. Each view method wraps its arguments in a command, records it
 * in viewCommands, forwards the call to every attached view, and then reports it as applied.
 * Recorded commands are replayed to views that attach later. Render and setState commands use
 * AddToEndSingle, so only the latest of each kind is kept. The show navigation commands use
 * OneExecution, so each runs once and is then dropped. The presenter reaches the screen only
 * through these methods via viewState.
 */
package ru.zenrenix.www.account.balance.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.zenrenix.www.account.balance.domain.BalanceState
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

internal open class `BalanceView$$State`() : MvpViewState<BalanceView>(), BalanceView {

	override fun renderList(list: List<BaseListItem>) {
		val command = RenderListCommand(list)
		// beforeApply records the command before the view check, so a call made with no view
		// attached is still kept for replay.
		viewCommands.beforeApply(command)

		// With no view attached it returns before afterApply, leaving the command queued for the
		// next attach.
		if (hasNotView()) return
		for (view in views) {
			view.renderList(list)
		}

		// afterApply lets the command's strategy drop it once executed, which is how OneExecution
		// commands are discarded.
		viewCommands.afterApply(command)
	}

	/**
	 * Follows the same record-then-forward order as renderList. A newer account list replaces any
	 * stored one.
	 */
	override fun renderAccounts(list: List<AccountItem>) {
		val command = RenderAccountsCommand(list)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.renderAccounts(list)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * If no view is attached, this navigation waits and runs once on the next attach, then is
	 * removed.
	 */
	override fun showAccountOperations(account: Account) {
		val command = ShowAccountOperationsCommand(account)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showAccountOperations(account)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Keeps the account passed in and hands that same instance to the view on replay.
	 */
	override fun showReplenishment(account: Account) {
		val command = ShowReplenishmentCommand(account)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showReplenishment(account)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Uses the same OneExecution handling as the other account-bound navigation calls.
	 */
	override fun showLifePayReplenishment(account: Account) {
		val command = ShowLifePayReplenishmentCommand(account)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showLifePayReplenishment(account)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Queued once per click. Repeated clicks while detached queue repeated navigations.
	 */
	override fun showWithdrawal(account: Account) {
		val command = ShowWithdrawalCommand(account)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showWithdrawal(account)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Takes no arguments, so every call creates an identical command.
	 */
	override fun showVirtualCards() {
		val command = ShowVirtualCardsCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showVirtualCards()
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Safe deal navigation takes no account, matching the presenter, which opens it without one.
	 */
	override fun showSafeDeal() {
		val command = ShowSafeDealCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showSafeDeal()
		}

		viewCommands.afterApply(command)
	}

	override fun showTerminalAccounts() {
		val command = ShowTerminalAccountsCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.showTerminalAccounts()
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Comes from BaseView. It is stored as AddToEndSingle, so only the latest state is replayed.
	 */
	override fun setState(state: BalanceState) {
		val command = SetStateCommand(state)
		viewCommands.beforeApply(command)

		if (hasNotView()) return
		for (view in views) {
			view.setState(state)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Commands hold the exact list reference passed in and call the view method again with it on
	 * replay.
	 */
	inner class RenderListCommand(
		val list: List<BaseListItem>
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("renderList", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.renderList(list)
		}
	}

	inner class RenderAccountsCommand(
		val list: List<AccountItem>
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("renderAccounts", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.renderAccounts(list)
		}
	}

	/**
	 * The tag string and strategy class tell the command queue how to keep or drop this command.
	 */
	inner class ShowAccountOperationsCommand(
		val account: Account
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showAccountOperations", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showAccountOperations(account)
		}
	}

	inner class ShowReplenishmentCommand(
		val account: Account
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showReplenishment", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showReplenishment(account)
		}
	}

	inner class ShowLifePayReplenishmentCommand(
		val account: Account
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showLifePayReplenishment", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showLifePayReplenishment(account)
		}
	}

	inner class ShowWithdrawalCommand(
		val account: Account
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showWithdrawal", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showWithdrawal(account)
		}
	}

	inner class ShowVirtualCardsCommand : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showVirtualCards", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showVirtualCards()
		}
	}

	inner class ShowSafeDealCommand : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showSafeDeal", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showSafeDeal()
		}
	}

	inner class ShowTerminalAccountsCommand : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("showTerminalAccounts", OneExecutionStateStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.showTerminalAccounts()
		}
	}

	/**
	 * Replaying this command hands a reattached view the last BalanceState it was given.
	 */
	inner class SetStateCommand(
		val state: BalanceState
	) : ViewCommand<ru.zenrenix.www.account.balance.presentation.BalanceView>("setState", AddToEndSingleStrategy::class.java) {
		override fun apply(view: ru.zenrenix.www.account.balance.presentation.BalanceView) {
			view.setState(state)
		}
	}
}
