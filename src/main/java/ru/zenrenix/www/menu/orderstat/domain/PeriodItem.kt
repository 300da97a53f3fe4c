/*
 * Describes one selectable statistics period: numeric id, chip title, checked and closable flags,
 * and its start and finish dates.
 */
package ru.zenrenix.www.menu.orderstat.domain

import java.time.LocalDate

data class PeriodItem(
    val id: Int,
    val checked: Boolean = false,
    val isClosable: Boolean = false,
    val title: String = "",
    val startDate: LocalDate,
    val finishDate: LocalDate
)
