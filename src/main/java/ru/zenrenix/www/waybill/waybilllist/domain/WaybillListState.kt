/*
 * Immutable screen state holding the loaded waybills and a loading flag; it starts empty and idle.
 */
package ru.zenrenix.www.waybill.waybilllist.domain

import ru.zenrenix.www.core.domain.usecase.waybill.Waybill

data class WaybillListState(
    val waybillList: List<Waybill> = emptyList(),
    val isInProgress: Boolean = false
)
