/*
 * Encodes a Boolean as a Byte: true gives 1 and false gives 0.
 */
package ru.zenrenix.www.core.presentation.extensions

fun Boolean.toByte(): Byte = (if (this) 1 else 0).toByte()
