/*
 * Decodes a numeric list change code into add, delete or diff.
 */
package ru.zenrenix.www.core.data.network.order

internal enum class OrderListChangeType(private val id: Int) {
    ADD(1),
    DELETE(2),
    DIFF(3);

    companion object {
        fun getById(id: Int): OrderListChangeType {
            // Unknown codes become DIFF.
            return values().find { it.id == id } ?: DIFF
        }
    }
}
