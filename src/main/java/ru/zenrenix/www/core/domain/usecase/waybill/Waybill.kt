/*
 * Immutable record of a waybill: its number, open or closed state and time window, the car it
 * covers, and the medical and technical check results with their comments.
 */
package ru.zenrenix.www.core.domain.usecase.waybill

import java.time.LocalDateTime

data class Waybill(
    val id: Int,
    val number: String,
    val startTime: LocalDateTime,
    val finishTime: LocalDateTime,
    val state: WaybillState,
    val carId: Int,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val medicalState: WaybillMedicalState,
    val medicalComment: String,
    val techState: WaybillTechState,
    val techComment: String
)
