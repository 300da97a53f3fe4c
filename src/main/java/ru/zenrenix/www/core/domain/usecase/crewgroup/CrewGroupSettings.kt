/*
 * Holds four boolean flags as an immutable value with generated equality.
 */
package ru.zenrenix.www.core.domain.usecase.crewgroup

data class CrewGroupSettings(
    val canViewWayBill: Boolean,
    val useWayBillForStartShift: Boolean,
    val blockTMDriverGpsOff: Boolean,
    val blockTMDriverEnergySavingOn: Boolean
)
