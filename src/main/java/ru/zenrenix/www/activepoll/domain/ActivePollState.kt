/*
 * State of the poll screen: poll stays null until loaded, and a true isFinished makes the screen
 * close.
 */
package ru.zenrenix.www.activepoll.domain

data class ActivePollState(
    val poll: ActivePollDetail? = null,
    val isFinished: Boolean = false
)
