package ru.zenrenix.www.mainactivity.domain

/**
 * The server asks the driver to pick one of the available cars before the shift starts.
 */
data class MainActivityAvailableCarsInfo(
    val shiftId: Int,
    val isNeedShow: Boolean
)
