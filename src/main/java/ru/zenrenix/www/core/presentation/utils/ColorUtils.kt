package ru.zenrenix.www.core.presentation.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Black text on light backgrounds and white text on dark ones.
 */
@ColorInt
fun @receiver:ColorInt Int.textColorOnBackgroundColor(): Int {
    val luminance = (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255
    return if (luminance > 0.5) Color.BLACK else Color.WHITE
}

@ColorInt
@JvmName("textColorOnBackgroundColorOf")
fun textColorOnBackgroundColor(@ColorInt backgroundColor: Int): Int = backgroundColor.textColorOnBackgroundColor()
