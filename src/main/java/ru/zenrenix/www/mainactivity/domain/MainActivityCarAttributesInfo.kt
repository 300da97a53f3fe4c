package ru.zenrenix.www.mainactivity.domain

/**
 * The server asks the driver to fill in the car attributes.
 */
data class MainActivityCarAttributesInfo(
    val isNeedShow: Boolean
)
