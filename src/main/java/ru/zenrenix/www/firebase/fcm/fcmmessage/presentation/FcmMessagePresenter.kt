/*
 * Presenter for the push message screen with no logic of its own; all it does comes from
 * BasePresenter over FcmMessageInteractor.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.firebase.fcm.fcmmessage.domain.FcmMessageInteractor
import ru.zenrenix.www.firebase.fcm.fcmmessage.domain.FcmMessageState

class FcmMessagePresenter @Inject constructor(
    interactor: FcmMessageInteractor
) : BasePresenter<FcmMessageState, FcmMessageView, FcmMessageInteractor>(interactor)
