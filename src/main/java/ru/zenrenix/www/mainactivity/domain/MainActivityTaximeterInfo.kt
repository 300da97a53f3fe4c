/*
 * Single flag saying whether the taximeter is in use.
 */
package ru.zenrenix.www.mainactivity.domain

data class MainActivityTaximeterInfo(
        val isUsedTaximeter: Boolean
)
