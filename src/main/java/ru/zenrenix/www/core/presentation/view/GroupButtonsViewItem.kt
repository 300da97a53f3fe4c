/*
 * Describes one button of a GroupButtonsView: its caption, an optional second line, the tag
 * reported on a click, and its background drawable.
 */
package ru.zenrenix.www.core.presentation.view

import androidx.annotation.DrawableRes
import ru.zenrenix.www.core.R

data class GroupButtonsViewItem(
    val title: String,
    val subTitle: String = "",
    val tag: Any,
    @DrawableRes val background: Int = R.drawable.group_buttons_view_item_background
)
