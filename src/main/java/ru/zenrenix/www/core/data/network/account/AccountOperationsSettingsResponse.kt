/*
 * Whether account operations are enabled, and the earliest allowed date, which defaults to the
 * epoch's first day.
 */
package ru.zenrenix.www.core.data.network.account

import java.time.LocalDate

data class AccountOperationsSettingsResponse(
    val isEnabled: Boolean = false,
    val minDate: LocalDate = LocalDate.of(1970, 1, 1)
)
