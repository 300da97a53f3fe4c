/*
 * Enumerates crew availability: free, not available, on an order, or on a break.
 */
package ru.zenrenix.www.order.core.domain

/**
 * Состояние экипажа.
 */
enum class OrderCrewState {
    FREE, NOT_AVAILABLE, ON_ORDER, ON_BREAK
}
