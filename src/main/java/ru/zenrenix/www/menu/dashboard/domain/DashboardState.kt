package ru.zenrenix.www.menu.dashboard.domain

/**
 * Whether the server lets the driver see order statistics, and the tab of the shown period.
 */
data class DashboardState(
    val isUsedOrderStat: Boolean = false,
    val selectedPeriod: DatePeriodEnum = DatePeriodEnum.DAY
)
