/*
 * Details of one waybill: id, number, a medic-order visibility flag and driver text.
 */
package ru.zenrenix.www.core.data.network.waybill

data class WaybillDetailResponse(
    val id: Int,
    val number: Int,
    val isOrderMedicVisible: Boolean,
    val driverInfo: String
)
