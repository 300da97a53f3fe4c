/*
 * Declares the screen's view commands with Moxy strategy annotations, which govern how calls are
 * buffered and replayed to views that attach later.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.core.presentation.BaseView

interface CategoryMessagesView : BaseView<CategoryMessagesState> {

    /**
     * Add-to-end-single keeps only the latest call of this method, so a reattached view is
     * restored to its last rendered state.
     */
    @AddToEndSingle
    fun renderList(list: List<CategoryMessageItem>)

    @AddToEndSingle
    fun renderProgressBar(isVisible: Boolean)

    @AddToEndSingle
    fun renderAddCategory(isVisible: Boolean)

    /**
     * One-execution commands reach a view once and are not replayed later.
     */
    @OneExecution
    fun showNews()

    @OneExecution
    fun showSystemMessages()

    @OneExecution
    fun showChatOperators()

    @OneExecution
    fun showChatDrivers()

    @OneExecution
    fun showChatDriver(driverId: Long, driverName: String)

    @OneExecution
    fun showAddCategoryMessage()
}
