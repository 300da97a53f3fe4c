/*
 * Two operation kinds; their declaration order fixes their ordinals.
 */
package ru.zenrenix.www.core.data.network.account

enum class AccountOperationTypeResponse {
    REPLENISH,
    WITHDRAWAL
}
