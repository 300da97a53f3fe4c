/*
 * Immutable row model for one waybill in the list, holding the status, period, car details, and
 * the medical and technical check results with their comments that WaybillViewHolder renders.
 */
package ru.zenrenix.www.waybill.waybilllist.presentation.adapter

import java.time.LocalDateTime

import ru.zenrenix.www.core.domain.usecase.waybill.WaybillMedicalState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillState
import ru.zenrenix.www.core.domain.usecase.waybill.WaybillTechState
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

data class WaybillListItem(
    override val id: Long,
    val number: String,
    val startTime: LocalDateTime,
    val finishTime: LocalDateTime,
    val state: WaybillState,
    val carMark: String,
    val carModel: String,
    val carColorName: String,
    val carGosNumber: String,
    val medicalState: WaybillMedicalState,
    val medicalComment: String,
    val techState: WaybillTechState,
    val techComment: String
) : BaseListItem {

    /**
     * Every instance reports the WAYBILL ordinal, so reordering WaybillListItemType changes this
     * value.
     */
    override val typeId: Int = WaybillListItemType.WAYBILL.ordinal
}
