package ru.zenrenix.www.chat.templatemessages.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.core.presentation.BaseView

interface TemplateMessagesView : BaseView<TemplateMessagesState> {

    @OneExecution
    fun showEditTemplateDialog(id: Long?, text: String?)

    /**
     * Hands the picked text to the chat screen and closes this one.
     */
    @OneExecution
    fun returnTemplate(text: String)
}
