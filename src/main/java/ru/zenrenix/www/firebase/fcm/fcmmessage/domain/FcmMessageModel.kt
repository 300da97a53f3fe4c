/*
 * Model for the push message screen; it adds nothing to BaseModel over an empty FcmMessageState.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.domain

import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class FcmMessageModel @Inject constructor(
    schedulers: RxSchedulers
) : BaseModel<FcmMessageState>(initialState = FcmMessageState(), schedulers = schedulers), FcmMessageInteractor
