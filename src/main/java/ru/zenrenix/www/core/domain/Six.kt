package ru.zenrenix.www.core.domain

/**
 * Six values together, compared by value, like Pair and Triple.
 */
data class Six<out A, out B, out C, out D, out E, out F>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F
)
