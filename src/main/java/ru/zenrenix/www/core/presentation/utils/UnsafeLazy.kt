/*
 * The value is built once, without locking, and is meant for one thread only.
 */
package ru.zenrenix.www.core.presentation.utils

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
