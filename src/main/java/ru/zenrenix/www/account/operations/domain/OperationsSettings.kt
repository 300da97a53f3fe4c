package ru.zenrenix.www.account.operations.domain

import java.time.LocalDate

/**
 * minDate is the earliest day the server keeps operations for.
 */
data class OperationsSettings(
    val minDate: LocalDate
)
