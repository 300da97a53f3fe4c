/*
 * Kind of an operation: a replenishment or a withdrawal.
 */
package ru.zenrenix.www.account.operations.domain

enum class OperationType {
    REPLENISH,
    WITHDRAWAL
}
