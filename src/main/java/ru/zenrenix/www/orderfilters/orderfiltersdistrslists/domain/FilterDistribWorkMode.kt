/*
 * Maps an integer code to a mode: 0 is FILTER, 1 is DISTRIB, any other value NONE.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain

enum class FilterDistribWorkMode {
    FILTER,
    DISTRIB,
    NONE;

    companion object {
        fun fromInt(intValue: Int) = when (intValue) {
            0 -> FILTER
            1 -> DISTRIB
            else -> NONE
        }
    }
}
