/*
 * The screen has a main list of management items and a collapsible list of accounts, toggled from
 * the toolbar spinner. The presenter fills the lists through renderList and renderAccounts and
 * sets the current account through setState. Navigation goes through mainActivityRouter, which
 * receives a parcelable copy of the account. Picking an account notifies the presenter and
 * collapses the picker, and setAccountsExpanded keeps exactly one of the two lists visible.
 */
package ru.zenrenix.www.account.balance.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.balance.domain.BalanceState
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceItemType
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountTitleItem
import ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountViewHolder
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.adapter.AccountItem
import ru.zenrenix.www.account.core.presentation.adapter.AccountViewHolder
import ru.zenrenix.www.account.core.presentation.toAccountParcelable
import ru.zenrenix.www.account.databinding.FragmentBalanceBinding
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
internal class BalanceFragment :
    Hilt_BalanceFragment<FragmentBalanceBinding, BalanceState, BalanceParcelableState, BalancePresenter>(),
    BalanceView {

    /**
     * Holds the title and management-account rows; view types are BalanceItemType ordinals.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    /**
     * Account picker list with a single view type, 0.
     */
    private val accountsAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentBalanceBinding =
        FragmentBalanceBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each creator pairs a view type number with the layout inflated for it; items whose type
        // matches are built by that creator.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<BalanceManagementAccountTitleItem, BaseViewHolder<BalanceManagementAccountTitleItem>>(
                BalanceItemType.MANAGEMENT_ACCOUNT_TITLE.ordinal,
                R.layout.item_balance_management_account_title
            ) {
                override fun createViewHolder(itemView: View) =
                    object : BaseViewHolder<BalanceManagementAccountTitleItem>(itemView) {
                        // The title row is static layout, so binding it does nothing.
                        override fun bind(listItem: BalanceManagementAccountTitleItem) {}
                    }
            },
            object : BaseViewHolderCreator<ru.zenrenix.www.account.balance.presentation.adapter.BalanceManagementAccountItem, BalanceManagementAccountViewHolder>(
                BalanceItemType.MANAGEMENT_ACCOUNT.ordinal,
                R.layout.item_balance_management_account
            ) {
                // Row clicks go to the presenter together with the clicked item.
                override fun createViewHolder(itemView: View) =
                    BalanceManagementAccountViewHolder(itemView) { presenter.onItemClick(it) }
            }
        )
        accountsAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<AccountItem, BaseViewHolder<AccountItem>>(0, R.layout.item_account) {
                override fun createViewHolder(itemView: View): BaseViewHolder<AccountItem> =
                    object : BaseViewHolder<AccountItem>(itemView) {
                        private val holder = AccountViewHolder(itemView)

                        override fun bind(listItem: AccountItem) {
                            holder.bind(listItem)
                            // The listener is reset on every bind, so a recycled row reports the
                            // id of the item it shows now, not the one it showed before.
                            itemView.setOnClickListener {
                                presenter.onAccountClick(listItem.id)
                                setAccountsExpanded(false)
                            }
                        }
                    }
            }
        )

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            // The binding types this list as nullable, meaning it is absent from some layout
            // configuration; the safe calls then skip it.
            recyclerViewAccounts?.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewAccounts?.adapter = accountsAdapter
            toolbarSpinner.setOnBackClickListener { mainActivityRouter.back() }
            toolbarSpinner.setOnExpandedChangedListener { setAccountsExpanded(it) }
        }
        // Starts collapsed, so the main list shows first.
        setAccountsExpanded(false)
    }

    override fun setState(state: BalanceState) {
        // With no current account the toolbar title keeps its previous text.
        val account = state.currentAccount.orElse(null) ?: return
        val name = if (account.isMain) getString(R.string.s_main_account) else account.name
        // The sum is formatted to two decimals in the default locale: 1234.5 shows as 1234.50,
        // with the separator the locale uses.
        binding.toolbarSpinner.setTitle("$name: ${String.format("%.2f", account.sum)} ${account.currency}")
    }

    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
    }

    override fun renderAccounts(list: List<AccountItem>) {
        accountsAdapter.submitList(list)
    }

    override fun showAccountOperations(account: Account) {
        mainActivityRouter.showAccountOperations(account.toAccountParcelable())
    }

    override fun showReplenishment(account: Account) {
        mainActivityRouter.showAccountReplenish(account.toAccountParcelable())
    }

    override fun showLifePayReplenishment(account: Account) {
        mainActivityRouter.showLifePayReplenish(account.toAccountParcelable())
    }

    override fun showWithdrawal(account: Account) {
        mainActivityRouter.showAccountWithdrawal(account.toAccountParcelable())
    }

    override fun showVirtualCards() {
        mainActivityRouter.showVirtualAccount()
    }

    override fun showSafeDeal() {
        mainActivityRouter.showSafeDeal()
    }

    override fun showTerminalAccounts() {
        mainActivityRouter.showTerminalAccounts()
    }

    /**
     * Keeps the toolbar arrow and both lists in step: expanding shows the accounts and hides the
     * main list, and collapsing does the reverse.
     */
    private fun setAccountsExpanded(isExpanded: Boolean) {
        binding.toolbarSpinner.isExpanded = isExpanded
        binding.recyclerViewAccounts?.isVisible = isExpanded
        binding.recyclerView.isVisible = !isExpanded
    }
}
