/*
 * Whether a waybill is still open or already closed.
 */
package ru.zenrenix.www.core.data.network.waybill

enum class WaybillStateResponse {
    OPEN,
    CLOSED
}
