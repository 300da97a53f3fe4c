/*
 * A system message id with its text; both have empty defaults.
 */
package ru.zenrenix.www.core.data.network.systemmessage

data class SystemMessageResponse(
    val id: Int = 0,
    val text: String = ""
)
