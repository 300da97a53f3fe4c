/*
 * Holds an enabled flag with title and body text; every field has a default.
 */
package ru.zenrenix.www.order.core.presentation.render

data class OrderTitleBodyTextItem(
    val isEnabled: Boolean = false,
    val title: String = "",
    val body: String = ""
)
