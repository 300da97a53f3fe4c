/*
 * Two timer kinds reported by TimerContract ticks and finishes.
 */
package ru.zenrenix.www.ui.fragments

enum class TaximeterTimerType {
    CALC_ROUTE,
    RELEASE
}
