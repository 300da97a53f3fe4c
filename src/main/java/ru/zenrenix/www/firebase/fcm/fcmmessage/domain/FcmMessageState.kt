package ru.zenrenix.www.firebase.fcm.fcmmessage.domain

/**
 * The screen shows what its intent carries, so it keeps no state of its own.
 */
class FcmMessageState
