/*
 * Commands the chat presenter sends to the screen besides state; each runs once and is not
 * replayed to a re-attached view.
 */
package ru.zenrenix.www.chat.chatlist.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.chat.chatlist.domain.ChatState
import ru.zenrenix.www.core.presentation.BaseView

interface ChatView : BaseView<ChatState> {

    @OneExecution
    fun clearMessageText()

    @OneExecution
    fun showTemplateMessages()

    @OneExecution
    fun copyToClipboard(text: String)
}
