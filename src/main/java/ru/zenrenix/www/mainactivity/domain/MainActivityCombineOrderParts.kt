/*
 * Holds whether the parts of a combined order were terminated; false by default.
 */
package ru.zenrenix.www.mainactivity.domain

data class MainActivityCombineOrderParts(
    val isTerminated: Boolean = false
)
