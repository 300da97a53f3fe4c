/*
 * Domain contract for the FCM message screen, typed to FcmMessageState.
 */
package ru.zenrenix.www.firebase.fcm.fcmmessage.domain

import ru.zenrenix.www.core.domain.Interactor

interface FcmMessageInteractor : Interactor<FcmMessageState>
