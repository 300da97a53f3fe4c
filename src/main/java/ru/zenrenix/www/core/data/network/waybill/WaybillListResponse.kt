/*
 * Waybills together with the date the list is for.
 */
package ru.zenrenix.www.core.data.network.waybill

import java.time.LocalDateTime

data class WaybillListResponse(
    val date: LocalDateTime,
    val waybills: List<WaybillItemResponse>
)
