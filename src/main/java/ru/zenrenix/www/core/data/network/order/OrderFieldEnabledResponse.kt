/*
 * Turns an integer code into a field display state.
 */
package ru.zenrenix.www.core.data.network.order

enum class OrderFieldEnabledResponse(private val value: Int) {
    DISABLED(0),
    ENABLED(1),
    ENABLED_ICON(2);

    companion object {
        fun valueOf(value: Int): OrderFieldEnabledResponse {
            // Any unknown code, such as 3, gives DISABLED.
            return values().find { it.value == value } ?: DISABLED
        }
    }
}
