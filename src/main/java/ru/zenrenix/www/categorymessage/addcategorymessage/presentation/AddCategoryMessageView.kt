/*
 * View contract that adds chat navigation to the base state rendering.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.categorymessage.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

interface AddCategoryMessageView : BaseView<AddCategoryMessageState> {

    /**
     * OneExecution runs the command once and does not replay it on reattach, so a recreated screen
     * does not open the chat again.
     */
    @OneExecution
    fun showChat(opponent: ParcelableChatOpponent)
}
