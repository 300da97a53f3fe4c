/*
 * Holds title and body text plus display options for a background text block.
 */
package ru.zenrenix.www.order.core.presentation.render

/**
 * isVisible and body have no defaults; bodyMaxLines defaults to the largest Int.
 */
data class OrderTitleBodyBackgroundTextItem(
    val isVisible: Boolean,
    val title: String = "",
    val body: String,
    val bodyMaxLines: Int = Int.MAX_VALUE,
    val isBodyClickable: Boolean = true
)
