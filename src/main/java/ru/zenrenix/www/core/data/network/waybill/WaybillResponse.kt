package ru.zenrenix.www.core.data.network.waybill

/**
 * The driver's current waybill (UNI_EXTRA_WAY_BILL_ID): its id (0: none) and state.
 */
data class WaybillResponse(
    val id: Int,
    val state: Int
)
