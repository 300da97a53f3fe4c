/*
 * Three positions relative to shifts that start-shift handling can take.
 */
package ru.zenrenix.www.mainactivity.domain

enum class MainActivityStartShiftType {
    BEFORE_SHIFT, AFTER_SHIFT, BETWEEN_SHIFTS
}
