/*
 * Choice of operation kinds: both kinds, or only one.
 */
package ru.zenrenix.www.account.operations.domain

enum class OperationTypeFilter {
    REPLENISH_AND_WITHDRAWAL,
    REPLENISH,
    WITHDRAWAL
}
