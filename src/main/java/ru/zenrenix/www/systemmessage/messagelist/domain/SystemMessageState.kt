/*
 * isInProgress starts true, so the fragment keeps the empty-list text hidden until the first list
 * arrives.
 */
package ru.zenrenix.www.systemmessage.messagelist.domain

data class SystemMessageState(
    val messages: List<SystemMessage> = emptyList(),
    val isInProgress: Boolean = true
)
