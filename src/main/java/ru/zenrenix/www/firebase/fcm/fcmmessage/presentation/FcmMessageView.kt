/*
 * View contract for the push message screen, adding nothing to BaseView.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.presentation

import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.firebase.fcm.fcmmessage.domain.FcmMessageState

interface FcmMessageView : BaseView<FcmMessageState>
