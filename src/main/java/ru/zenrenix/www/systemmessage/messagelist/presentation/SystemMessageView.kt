/*
 * A view that receives SystemMessageState through the BaseView contract.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageState

interface SystemMessageView : BaseView<SystemMessageState>
