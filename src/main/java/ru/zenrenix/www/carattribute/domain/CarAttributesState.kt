/*
 * State type carried by CarAttributesInteractor. By default it has no attributes and no active
 * poll, and the send button is disabled.
 */
package ru.zenrenix.www.carattribute.domain

data class CarAttributesState(
    val attributes: List<CarAttribute> = emptyList(),
    val activePoll: Pair<Int, Int>? = null,
    val showActivePoll: Boolean = false,
    val enabledSendButton: Boolean = false,
    val finishActivity: Boolean = false
)
