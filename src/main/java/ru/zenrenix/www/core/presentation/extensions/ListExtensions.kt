package ru.zenrenix.www.core.presentation.extensions

/**
 * A copy of the list where every element matching [where] is swapped for [with] of it.
 */
fun <T> List<T>.replace(where: (T) -> Boolean, with: (T) -> T): List<T> =
    map { if (where(it)) with(it) else it }
