/*
 * Shows the terminal accounts as a plain list under a toolbar with a back button. The presenter
 * pushes ready-made items through renderList, and the fragment hands them to a single-type
 * adapter. The fragment itself holds no data and shows neither progress nor errors.
 */
package ru.zenrenix.www.account.terminalaccount.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.FragmentTerminalAccountBinding
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccountState
import ru.zenrenix.www.account.terminalaccount.presentation.adapter.TerminalAccountItem
import ru.zenrenix.www.account.terminalaccount.presentation.adapter.TerminalAccountViewHolder
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class TerminalAccountFragment :
    Hilt_TerminalAccountFragment<FragmentTerminalAccountBinding, TerminalAccountState, TerminalAccountParcelableState, TerminalAccountPresenter>(),
    TerminalAccountView {

    private val listAdapter = MultiHolderAdapter<TerminalAccountItem, TerminalAccountViewHolder>()

    override fun inflateBinding(container: ViewGroup?): FragmentTerminalAccountBinding =
        FragmentTerminalAccountBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The creator's type id 0 must match TerminalAccountItem.typeId, the only item type this
        // adapter receives.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<TerminalAccountItem, TerminalAccountViewHolder>(0, R.layout.item_terminal_account) {
                override fun createViewHolder(itemView: View) = TerminalAccountViewHolder(itemView)
            }
        )

        with(binding) {
            toolbar.setTitle(R.string.terminal_accounts_title)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
        }
    }

    /**
     * Each call replaces the adapter's list with the presenter's latest one; identical lists are
     * filtered out before they get here.
     */
    override fun renderList(list: List<TerminalAccountItem>) {
        listAdapter.submitList(list)
    }
}
