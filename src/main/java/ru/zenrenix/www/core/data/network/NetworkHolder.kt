package ru.zenrenix.www.core.data.network

/**
 * A value kept by NetworkSubject; isReceived is false while it is still the initial value.
 */
data class NetworkHolder<T>(val value: T, val isReceived: Boolean)
