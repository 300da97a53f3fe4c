/*
 * Provides small list helpers that build their result in a new ArrayList with a plain loop,
 * leaving the input list unchanged.
 */
package ru.zenrenix.www.utils

/**
 * Delegates to the standard function, so a null argument throws IllegalArgumentException.
 */
fun <T> requireNotNull(t: T?): T = kotlin.requireNotNull(t)

fun <E, R> map(list: List<E>, transform: (E) -> R): List<R> {
    // Presized, because the output always has exactly one element per input element.
    val result = ArrayList<R>(list.size)
    for (e in list) {
        result.add(transform(e))
    }
    return result
}

/**
 * Inline, so the lambda is inlined at the call site, and it returns a mutable ArrayList instead of
 * List.
 */
inline fun <E, R> mapToArrayList(list: List<E>, transform: (E) -> R): ArrayList<R> {
    val result = ArrayList<R>()
    for (e in list) {
        result.add(transform(e))
    }
    return result
}

fun <E> filter(list: List<E>, predicate: (E) -> Boolean): List<E> {
    val result = ArrayList<E>()
    for (e in list) {
        if (predicate(e)) {
            result.add(e)
        }
    }
    return result
}

inline fun <E> filterToArrayList(list: List<E>, predicate: (E) -> Boolean): ArrayList<E> {
    val result = ArrayList<E>()
    for (e in list) {
        if (predicate(e)) {
            result.add(e)
        }
    }
    return result
}
