package ru.zenrenix.www.core.data.network.waybill

import java.time.LocalDateTime

/**
 * One waybill of the list (UNI_EXTRA_WAY_BILL_LIST).
 */
data class WaybillItemResponse(
    val id: Int,
    val name: String,
    val openTime: LocalDateTime,
    val closeTime: LocalDateTime,
    val state: WaybillStateResponse,
    val reportId: Int,
    val fuelConsumption: String,
    val routeLength: String,
    val run: String,
    val stop: String,
    val medicalState: WaybillMedicalStateResponse,
    val medicalInfo: String,
    val techState: WaybillTechStateResponse,
    val techInfo: String
)
