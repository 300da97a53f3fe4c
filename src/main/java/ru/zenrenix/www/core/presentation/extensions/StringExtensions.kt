/*
 * Strips a trailing run of characters matching isZero() or isDot() by scanning backwards to the
 * last non-matching character and keeping the prefix up to it.
 */
package ru.zenrenix.www.core.presentation.extensions

/**
 * Удаляет все нули с конца строки.
 */
fun String.trimZero(): String {
    // zeroIndex remains 0 when the string is empty or every character matches.
    var zeroIndex = 0
    for (i in (0 until this.length).reversed()) {
        if (!this[i].isZero()) {
            zeroIndex = i + 1
            break
        }
    }

    // In those cases, the result is an empty string.
    return if (zeroIndex <= 0) {
        ""
    } else {
        this.substring(0, zeroIndex)
    }
}

/**
 * Удаляет все точки с конца строки.
 */
fun String.trimDot(): String {
    var dotIndex = 0
    for (i in (0 until this.length).reversed()) {
        if (!this[i].isDot()) {
            dotIndex = i + 1
            break
        }
    }

    return if (dotIndex <= 0) {
        ""
    } else {
        this.substring(0, dotIndex)
    }
}
