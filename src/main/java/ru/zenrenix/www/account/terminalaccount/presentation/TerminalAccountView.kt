/*
 * Single command to the terminal accounts screen; AddToEndSingle keeps the latest list for Moxy to
 * replay to a recreated view.
 */
package ru.zenrenix.www.account.terminalaccount.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.zenrenix.www.account.terminalaccount.presentation.adapter.TerminalAccountItem
import ru.zenrenix.www.account.terminalaccount.domain.TerminalAccountState
import ru.zenrenix.www.core.presentation.BaseView

interface TerminalAccountView : BaseView<TerminalAccountState> {

    @AddToEndSingle
    fun renderList(list: List<TerminalAccountItem>)
}
