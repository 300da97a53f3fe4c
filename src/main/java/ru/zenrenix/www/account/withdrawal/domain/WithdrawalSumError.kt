/*
 * Reasons an entered withdrawal sum fails its checks: it is below the minimum or above the limit.
 */
package ru.zenrenix.www.account.withdrawal.domain

enum class WithdrawalSumError {
    BELOW_MIN_SUM,
    OVER_LIMIT_SUM
}
