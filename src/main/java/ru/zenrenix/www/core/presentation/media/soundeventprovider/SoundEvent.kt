package ru.zenrenix.www.core.presentation.media.soundeventprovider

/**
 * События, для которых проигрывается звук; [id] - номер события в звуковых настройках сервера.
 */
enum class SoundEvent(val id: Int) {
    MESSAGE(1),
    INCOMING_ORDER(2),
    FREE_ORDER(3),
    PRIZE_ORDER(4),
    ACCEPT_ORDER(5),
    REFUSE_ORDER(6),
    SYSTEM_MESSAGE(7),
    NEW_LOCATION(8),
    LOSE_LOCATION(9),
    DISCONNECT(10),
    ORDER_SUCCESS_FINISHED(11),
    ALARM(12)
}
