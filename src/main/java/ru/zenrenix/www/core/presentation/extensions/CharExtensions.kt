/*
 * Tests whether a character is '0' or the '.' decimal point.
 */
package ru.zenrenix.www.core.presentation.extensions

fun Char.isZero(): Boolean = this == '0'

fun Char.isDot(): Boolean = this == '.'
