/*
 * Holds an order's start address date and zone offset, alongside a visibility flag.
 */
package ru.zenrenix.www.order.core.presentation.render

import java.time.LocalDateTime

/**
 * Only isVisible has to be passed; the date otherwise falls back to LocalDateTime.MIN.
 */
data class OrderStartAddressDateItem(
    val isVisible: Boolean,
    val startAddressDate: LocalDateTime = LocalDateTime.MIN,
    val zoneOffset: String = ""
)
