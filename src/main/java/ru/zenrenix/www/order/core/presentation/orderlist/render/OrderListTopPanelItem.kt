/*
 * Top panel render state: visibility, text, and color and drawable resource ids that default to 0.
 */
package ru.zenrenix.www.order.core.presentation.orderlist.render

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class OrderListTopPanelItem(
    val isVisible: Boolean,
    val text: String = "",
    @ColorRes val backgroundColor: Int = 0,
    @DrawableRes val icon: Int = 0
)
