package ru.zenrenix.www.mainactivity.domain

/**
 * Which waybill inspection a start-shift outcome is about.
 */
enum class MainActivityStartShiftInspectionType {
    NONE, MEDICAL, TECHNICAL
}
